/*
 * Gson model of the v2 search reply: the top-level "feed" object holds an "entry" array that is
 * parsed into YTv2SearchResult items. getResult returns null when either level is missing from the
 * reply.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

/**
 * The Youtube retrofit API v2 model container.
 */
public class YTv2SearchInfo implements ProGuardSafe {
    // ----------------------------------------------------
    // Variables
    // ----------------------------------------------------
    @SerializedName("feed")
    private FeedContainer mFeedContainer;

    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------
    /**
     * Gets the entries found
     * @return The items found
     */
    public ArrayList<YTv2SearchResult> getResult() { return mFeedContainer != null ? mFeedContainer.items : null; }

    // ----------------------------------------------------
    // Child
    // ----------------------------------------------------
    static class FeedContainer implements ProGuardSafe {
        /**
         * Stays null when the feed has no "entry" array, and getResult then passes that null on.
         */
        @SerializedName("entry")
        private ArrayList<YTv2SearchResult> items;

        /**
         * Only deserialization creates this, since Gson can call a private no-args constructor
         * reflectively.
         */
        private FeedContainer() {}
    }

}
