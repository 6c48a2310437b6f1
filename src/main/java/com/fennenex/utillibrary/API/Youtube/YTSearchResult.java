package com.fennenex.utillibrary.API.Youtube;

import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

/**
 * Youtube's video search information container.
 */
public abstract class YTSearchResult implements ProGuardSafe {
    /** Default maximum amount of results of a youtube search*/
    public static final int MAX_RESULTS = 10;

    /**
     * Gets video id
     * @return The video id
     */
    public abstract String getVideoId();

    /**
     * Gets video title
     * @return The video title
     */
    public abstract String getTitle();

    /**
     * Gets video thumbnail url
     * @return The video thumb
     */
    public abstract String getThumb();

    /**
     * Gets video wider thumbnail url
     * @return The video thumb
     */
    public String getThumbHQWide() { return null; }

    /**
     * Gets the video view count
     * @return The video view count
     */
    public abstract long getViewCount();

    /**
     * Gets video duration
     * @return The video duration
     */
    public abstract int getDuration();
}
