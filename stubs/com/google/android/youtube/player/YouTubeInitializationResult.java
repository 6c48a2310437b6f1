// Stand-in for the YouTube player library's initialization result (the player is not rebuilt).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
