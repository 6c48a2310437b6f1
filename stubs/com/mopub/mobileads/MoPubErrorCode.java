// Stand-in for MoPub's error codes (the ad SDK is not rebuilt).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
