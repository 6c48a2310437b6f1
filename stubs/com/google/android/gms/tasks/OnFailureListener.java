// Stand-in for Google Play services' task failure listener (Google sign-in is not rebuilt).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
