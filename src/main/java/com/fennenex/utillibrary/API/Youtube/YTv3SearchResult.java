/*
 * Gson model of one v3 search item: the id object gives videoId, and the snippet gives the title
 * and the thumbnail URLs under "default" and "medium". Every string getter returns "" rather than
 * null when any link of its path is missing. View count and duration come from a statistics object
 * attached later and read 0 until then. The setters create missing containers on demand, so
 * YTv3SearchLoader can build a result from a bare id and later fill in the title and thumbnail
 * from its videos reply.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

/**
 * Youtube's retrofit API v3 search information container.
 */
public class YTv3SearchResult extends YTSearchResult implements ProGuardSafe {
    // ----------------------------------------------------
    // Variables
    // ----------------------------------------------------
    @SerializedName("id")
    private IdContainer idContainer;
    @SerializedName("snippet")
    private SnippetContainer snippetContainer;
    /**
     * Set through setStatistics once YTv3SearchLoader's videos request answers; until then it
     * stays null.
     */
    private YTv3VideoStatisticsResult statistics;

    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------
    @Override
    public String getVideoId() { return idContainer != null && idContainer.videoId != null ? idContainer.videoId : ""; }

    /**
     * Returns "" both when the snippet is absent and when the title is absent, so the loader's
     * isEmpty test treats the two cases alike.
     */
    @Override
    public String getTitle() { return snippetContainer != null && snippetContainer.title != null ? snippetContainer.title : ""; }

    /**
     * Walks snippet, then thumbnails, then default, then url; a null at any step yields "".
     */
    @Override
    public String getThumb() { return snippetContainer != null && snippetContainer.thumbsContainer != null && snippetContainer.thumbsContainer.defaultContainer != null && snippetContainer.thumbsContainer.defaultContainer.thumbUrl != null ? snippetContainer.thumbsContainer.defaultContainer.thumbUrl : ""; }

    /**
     * Reads the "medium" thumbnail and returns "" when it is absent, unlike the base class
     * default, which returns null.
     */
    @Override
    public String getThumbHQWide() { return snippetContainer != null && snippetContainer.thumbsContainer != null && snippetContainer.thumbsContainer.mqContainer != null && snippetContainer.thumbsContainer.mqContainer.thumbUrl != null ? snippetContainer.thumbsContainer.mqContainer.thumbUrl : ""; }

    /**
     * 0 until statistics are attached.
     */
    @Override
    public long getViewCount() { return statistics != null ? statistics.getViewCount() : 0; }

    @Override
    public int getDuration() { return statistics != null ? statistics.getDuration() : 0; }

    /**
     * Sets the statistics that will be used by this object
     * @param statistics The statistics values
     */
    public void setStatistics(YTv3VideoStatisticsResult statistics){ this.statistics = statistics; }

    /**
     * Sets the ID
     * @param id The value of the id
     */
    public void setVideoId(String id){
        // A result made with new has no id container, so one is created before the id is stored.
        if(idContainer == null)
            idContainer = new IdContainer();
        idContainer.videoId = id;
    }

    /**
     * Sets the internal title
     * @param title The value of the title
     */
    public void setTitle(String title){
        // Creates the snippet only if absent, so any thumbnails already stored are kept.
        if(snippetContainer == null)
            snippetContainer = new SnippetContainer();
        snippetContainer.title = title;
    }

    /**
     * Sets the internal thumb
     * @param thumbUrl The value of the thumb url
     */
    public void setThumb(String thumbUrl){
        // Each missing level is created in turn: for a result holding only an id, this builds
        // snippet, thumbnails and default, while a snippet made earlier by setTitle is reused.
        if(snippetContainer == null)
            snippetContainer = new SnippetContainer();
        if(snippetContainer.thumbsContainer == null)
            snippetContainer.thumbsContainer = new ThumbnailsContainer();
        if(snippetContainer.thumbsContainer.defaultContainer == null)
            snippetContainer.thumbsContainer.defaultContainer = new ThumbnailContainer();
        snippetContainer.thumbsContainer.defaultContainer.thumbUrl = thumbUrl;
    }

    /**
     * Gets the statistics used by this object
     * @return The statistics values
     */
    public YTv3VideoStatisticsResult getStatistics(){ return statistics; }

    // ----------------------------------------------------
    // Inner classes
    // ----------------------------------------------------
    static class SnippetContainer implements ProGuardSafe {
        @SerializedName("thumbnails")
        private ThumbnailsContainer thumbsContainer;

        @SerializedName("title")
        private String title;

        /**
         * Private no-args constructors in these containers leave creation to Gson and to the
         * setters of the enclosing class.
         */
        private SnippetContainer() {}
    }

    static class IdContainer implements ProGuardSafe {
        @SerializedName("videoId")
        private String videoId;

        private IdContainer() {}
    }

    static class ThumbnailsContainer implements ProGuardSafe {
        @SerializedName("default")
        private ThumbnailContainer defaultContainer;

        @SerializedName("medium")
        private ThumbnailContainer mqContainer;

        @SerializedName("high")
        private ThumbnailContainer hqContainer;

        private ThumbnailsContainer() {}
    }

    static class ThumbnailContainer implements ProGuardSafe {
        @SerializedName("url")
        private String thumbUrl;

        private ThumbnailContainer() {}
    }
}
