package com.fennenex.utillibrary.API.Youtube;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchResultsCallback;

/**
 * <p>This class process a Google API search request and response.<br/><br/>
 * The method searchOnYoutubeV3 process the search request to the YouTube Data API (Version 3.0)<p/>
 *
 * <p>The method searchOnYoutubeV2 process the search request to the YouTube Data API (Version 2.0)<p/>
 *
 * */
public class YouTubeAPI {
    // ----------------------------------------------------
    // Variables
    // ----------------------------------------------------
    private static Thread thread;

    // ----------------------------------------------------
    // Search
    // ----------------------------------------------------
    /**
     * Call the search to V2 API.
     * @param stringToSearch The search base string
     * @param maxResults The max results
     * @param userAgent The User-Agent that will be used in the HTTP requests
     * @param listener The V2 listener object
     */
    public static void searchOnYoutubeV2(String stringToSearch, int maxResults, String userAgent, SearchResultsCallback listener) {
        // One static thread is shared by the v2 and v3 searches, so starting either one interrupts
        // the other's last thread.
        YTv2SearchLoader youtubeSearchLoader = new YTv2SearchLoader(stringToSearch, maxResults, userAgent, listener);
        // The interrupt only stops a loader that has not yet reached its check in run. A request
        // already enqueued still calls its listener.
        if(thread != null) thread.interrupt(); //Cancels the last request
        thread = new Thread(youtubeSearchLoader);
        thread.start();
    }

    /**
     * Call the search to V3 API.
     * @param stringToSearch The search base string
     * @param key The YouTubeV3 key permission
     * @param maxResults The max amount of the next result string
     * @param userAgent The User-Agent that will be used in the HTTP requests
     * @param filter The data that might be retrieved
     * @param listener The V3 listener object
     */
    public static void searchOnYoutubeV3(String stringToSearch, String key, int maxResults, String userAgent, int filter, SearchResultsCallback listener) {
        // An empty list, so no main videos are inserted at the top.
        searchOnYoutubeV3(stringToSearch, new ArrayList<String>(), key, maxResults, userAgent, filter, listener);
    }

    /**
     * Call the search to V3 API.
     * @param stringToSearch The search base string
     * @param mainVideosIds The videosId that should be place in the top of the search result
     * @param key The YouTubeV3 key permission
     * @param maxResults The max amount of the next result string
     * @param userAgent The User-Agent that will be used in the HTTP requests
     * @param filter The data that might be retrieved
     * @param listener The V3 listener object
     */
    public static void searchOnYoutubeV3(String stringToSearch, List<String> mainVideosIds, String key, int maxResults, String userAgent, int filter, SearchResultsCallback listener) {
        YTv3SearchLoader youtubeSearchLoader = new YTv3SearchLoader(stringToSearch, mainVideosIds, key, maxResults, userAgent, filter, listener);
        // Same single shared thread as the v2 search; the previous search thread is interrupted
        // first.
        if(thread != null) thread.interrupt(); //Cancels the last request
        thread = new Thread(youtubeSearchLoader);
        thread.start();
    }

}
