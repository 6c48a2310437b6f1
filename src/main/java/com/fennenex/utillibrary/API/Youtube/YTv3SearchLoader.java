package com.fennenex.utillibrary.API.Youtube;

import android.text.TextUtils;
import android.util.Log;

import com.fennenex.utillibrary.IO.HttpRequestManager;
import com.fennenex.utillibrary.IO.RetrofitProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.Call;
import unnamed.Callback;
import unnamed.HttpClient;
import unnamed.HttpResponse;
import unnamed.Request;
import unnamed.RequestInterceptor;
import unnamed.SearchResultsCallback;
import unnamed.StringEncoder;

/**
 * This class process a Google API search request and response.
 *
 * This loader uses V3 API
 **/
public class YTv3SearchLoader implements Runnable {
    // ----------------------------------------------------
    // Variables
    // ----------------------------------------------------
    private final static String URL_VIDEO_SEARCH_FORMAT = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=%s&order=%s&q=%s&type=video&key=%s";
    /**
     * Placeholders, in order: part list, comma-joined video ids, key.
     */
    private final static String URL_VIDEO_INFORMATION_FORMAT = "https://www.googleapis.com/youtube/v3/videos?part=%s&id=%s&fields=items&key=%s";
    private final static String URL_VIDEO_SEARCH_BASE = "https://www.googleapis.com/youtube/v3/";
    private final static String SEARCH_ORDER = "relevance";
    /**
     * Used when maxResults is 0 or negative.
     */
    private final static String SEARCH_DEFAULT_MAX_RESULTS = "10";

    private final static String VIDEO_PART_STATISTICS_VALUE = "statistics";
    private final static String VIDEO_PART_CONTENT_DETAILS_VALUE = "contentDetails";
    /**
     * Part names sent in the "part" parameter of the videos request.
     */
    private final static String VIDEO_PART_SNIPPET_VALUE = "snippet";

    /** Default filter flags. */
    public final static int VIDEO_PART_NOTHING = 0;
    /** Flag indicating the video statistics should be returned, see {@link #VIDEO_PART_NOTHING}. */
    public final static int VIDEO_PART_STATISTICS = 1;
    /** Flag indicating the video content details should be returned, see {@link #VIDEO_PART_NOTHING}. */
    public final static int VIDEO_PART_CONTENT_DETAILS = 2;
    /** Flag indicating the video snippet content details should be returned, see {@link #VIDEO_PART_NOTHING}. */
    public final static int VIDEO_PART_SNIPPET = 4;
    private SearchResultsCallback listener;
    private String userAgent;
    private String stringToSearch;
    private String url;
    private String informationParam;
    /**
     * 0 means only the search request is made. Any other value adds a second videos request before
     * the listener is called.
     */
    private int informationFlags;

    private LinkedHashMap<String, String> hashMapQuery;

    /**
     * May be null. addMainVideosToResult then leaves the list untouched.
     */
    private List<String> mainVideosIds;
    private String key;

    // ----------------------------------------------------
    // Constructor
    // ----------------------------------------------------
    /**
     * Default constructor.
     * @param stringToSearch The search base string
     * @param mainVideosIds The main videos that must appear first in the result
     * @param key The YouTubeV3 key permission
     * @param maxResults The max amount of the next result string
     * @param filter The data that might be retrieved
     * @param listener The V3 listener object
     */
    public YTv3SearchLoader(String stringToSearch, List<String> mainVideosIds, String key, int maxResults, String userAgent, int filter, SearchResultsCallback listener) {
        this.listener = listener;
        this.key = key;
        this.mainVideosIds = mainVideosIds;
        this.userAgent = userAgent;

        // Sets information flags
        informationFlags = filter > 0 ? filter : VIDEO_PART_NOTHING;

        // Parses flags
        informationParam = parseFlags(getFlags(), filter);

        // Set url and formated url
        this.stringToSearch = StringEncoder.encode(stringToSearch);
        // Example: maxResults 25 gives "25"; 0 or -3 gives "10".
        String max = SEARCH_DEFAULT_MAX_RESULTS;
        if(maxResults > 0)
            max = maxResults + "";
        this.url = String.format(URL_VIDEO_SEARCH_FORMAT, max, SEARCH_ORDER, this.stringToSearch, key);

        hashMapQuery = new LinkedHashMap<String, String>();
        // Mirrors URL_VIDEO_SEARCH_FORMAT. The service marks this map as already encoded, so q
        // must be encoded beforehand, as it is above.
        hashMapQuery.put("part", "snippet");
        hashMapQuery.put("maxResults", max);
        hashMapQuery.put("order", SEARCH_ORDER);
        hashMapQuery.put("q", this.stringToSearch);
        hashMapQuery.put("type", "video");
        hashMapQuery.put("key", key);

        // The logged url hides the API key
        String loggedUrl = String.format(URL_VIDEO_SEARCH_FORMAT, max, SEARCH_ORDER, this.stringToSearch, "***");
        // The key is replaced by "***" before logging.
        Log.d("YTv3SearchLoader", "Url: " + loggedUrl + "\nFlags: " + informationParam);
    }

    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------
    /**
     * Process the search request and parse the response to a list of vídeos.
     */
    @Override
    public void run() {
        // Same interrupt rule as v2: only an interrupt that arrives before this check skips the
        // request.
        if(!Thread.interrupted()) {
            HttpClient.Builder httpBuilder = new HttpClient.Builder();
            httpBuilder.addInterceptor(new RequestInterceptor() {
                @Override
                public HttpResponse intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    Request.Builder newRequestBuilder = originalRequest.newBuilder()
                            .header("User-Agent", userAgent)
                            .method(originalRequest.method(), originalRequest.body());
                    Request newRequest = newRequestBuilder.build();
                    return chain.proceed(newRequest);
                }
            });
            RetrofitProvider<YTServices> retrofitProvider = new RetrofitProvider<YTServices>(URL_VIDEO_SEARCH_BASE, YTServices.class, httpBuilder);
            YTServices services = retrofitProvider.createService();

            // "search" fills {url} relative to URL_VIDEO_SEARCH_BASE, giving
            // .../youtube/v3/search.
            Call<YTv3SearchInfo> call = services.getYTv3SearchInfoResult("search", hashMapQuery);
            call.enqueue(new Callback<YTv3SearchInfo>() {
                @Override
                public void onResponse(Call<YTv3SearchInfo> call, ApiResponse<YTv3SearchInfo> response) {
                    if(response.isSuccessful()) {
                        if(listener != null) {
                            if(response != null) {
                                ArrayList<YTv3SearchResult> youtubeResultList = response.body().getResult();
                                if (youtubeResultList != null) {
                                    // With no flags the list goes straight to the listener. Main
                                    // video ids are only inserted when a videos request follows.
                                    if (informationFlags == YTv3SearchLoader.VIDEO_PART_NOTHING) {
                                        listener.onSearchResult(youtubeResultList, stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
                                    } else {
                                        // Order matters: main videos are inserted before the hash
                                        // and id list are built. That way their id-only
                                        // placeholders also get statistics, title and thumb.
                                        addMainVideosToResult(youtubeResultList);
                                        HashMap<String, YTv3SearchResult> youtubeResultHash = getVideosToResultHashMap(youtubeResultList);
                                        getStatistics(youtubeResultList, youtubeResultHash);
                                    }
                                    // Returning here skips the empty-list report below once the
                                    // list has been handed off or passed to getStatistics.
                                    return;
                                }
                            }
                            listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
                        }
                    } else if(listener != null)
                        listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.GENERAL);
                }

                @Override
                public void onFailure(Call<YTv3SearchInfo> call, Throwable t) {
                    if (listener != null)
                        listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.GENERAL);
                }
            });
        }
    }

    /**
     * Find the videos that should appear as main ones and add them in the top of the search results
     * @param youtubeResultList The video list
     */
    private void addMainVideosToResult(ArrayList<YTv3SearchResult> youtubeResultList) {
        //Check if there are any main videos
        if(mainVideosIds != null) {

            //Remove any main videos that may duplicate in the search result
            ArrayList<YTv3SearchResult> removeList = new ArrayList<>( );
            // A search hit whose id matches any main id is dropped, so each main video appears
            // once, at the top.
            for(int i = 0; i < youtubeResultList.size(); i++){
                YTv3SearchResult item = youtubeResultList.get(i);
                for(int j = 0; j < mainVideosIds.size(); j++) {
                    if (TextUtils.equals(item.getVideoId( ), mainVideosIds.get(j))) {
                        removeList.add(item);
                        break;
                    }
                }
            }
            // removeAll drops the instances gathered above. A main id not present in the results
            // removes nothing.
            youtubeResultList.removeAll(removeList);

            //Add the main videos to top to bottom order of the search result
            for(int i = mainVideosIds.size() - 1; i >= 0; i--) {
                // Placeholders carry only the id. Title and thumb read "" until the videos
                // response fills them.
                YTv3SearchResult auxVideo = new YTv3SearchResult();
                auxVideo.setVideoId(mainVideosIds.get(i));
                youtubeResultList.add(0, auxVideo);
            }
        }
    }

    /**
     * Defines the result that will be used when updated the videos statistics
     * @param youtubeResultList The result list
     * @return The hash of the results by video id
     */
    private HashMap<String, YTv3SearchResult> getVideosToResultHashMap(ArrayList<YTv3SearchResult> youtubeResultList) {
        HashMap<String, YTv3SearchResult> youtubeResultHash = new HashMap<String, YTv3SearchResult>();
        // If two items share an id, the later one replaces the earlier, and only that one can
        // receive statistics.
        for(YTv3SearchResult item : youtubeResultList)
            youtubeResultHash.put(item.getVideoId(), item);

        return youtubeResultHash;
    }

    /**
     * Request the search statistics and update the result list
     * @param youtubeResultList The result list
     * @param youtubeResultHash The hash with the references present in the result list
     */
    private void getStatistics(final ArrayList<YTv3SearchResult> youtubeResultList, final HashMap<String, YTv3SearchResult> youtubeResultHash) {
        //Creates the ids query
        ArrayList<String> idsList = new ArrayList<String>();
        for(YTv3SearchResult item : youtubeResultList)
            idsList.add(item.getVideoId());
        // ArrayList.toString gives "[a, b, c]". Stripping spaces and brackets leaves "a,b,c" for
        // the id parameter.
        String ids = idsList.toString().replace(" ", "").replace("[", "").replace("]", "");

        //Updates the url
        url = String.format(URL_VIDEO_INFORMATION_FORMAT, informationParam, ids, key);

        // Mirrors URL_VIDEO_INFORMATION_FORMAT. "fields=items" limits the reply to the items
        // array.
        LinkedHashMap<String, String> mapQuery = new LinkedHashMap<String, String>();
        mapQuery.put("part", informationParam);
        mapQuery.put("id", ids);
        mapQuery.put("fields", "items");
        mapQuery.put("key", key);

        HttpClient.Builder httpBuilder = new HttpClient.Builder();
        httpBuilder.addInterceptor(new RequestInterceptor() {
            @Override
            public HttpResponse intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder newRequestBuilder = originalRequest.newBuilder()
                        .header("User-Agent", userAgent)
                        .method(originalRequest.method(), originalRequest.body());
                Request newRequest = newRequestBuilder.build();
                return chain.proceed(newRequest);
            }
        });
        RetrofitProvider<YTServices> retrofitProvider = new RetrofitProvider<YTServices>(URL_VIDEO_SEARCH_BASE, YTServices.class, httpBuilder);
        YTServices services = retrofitProvider.createService();

        Call<YTv3VideoStatisticsInfo> call = services.getYTv3VideoStatisticsInfoResult("videos", mapQuery);
        call.enqueue(new Callback<YTv3VideoStatisticsInfo>() {
            @Override
            public void onResponse(Call<YTv3VideoStatisticsInfo> call, ApiResponse<YTv3VideoStatisticsInfo> response) {
                // On success, only videos returned by the videos request and found in the hash are
                // reported, in the response's order. Ids it omits drop out of the result.
                if(response.isSuccessful()) {
                    //Updates the youtubeResultList with the statistics found
                    ArrayList<YTv3SearchResult> updated = new ArrayList<YTv3SearchResult>();
                    if(response.body() != null && response.body().getItems() != null) {
                        for(YTv3VideoStatisticsResult item : response.body().getItems()) {
                            YTv3SearchResult searchResult = youtubeResultHash.get(item.getVideoId());
                            if(searchResult != null) {
                                searchResult.setStatistics(item);
                                // Filled only when the search snippet lacked them, as for
                                // main-video placeholders.
                                if(TextUtils.isEmpty(searchResult.getTitle()))
                                    searchResult.setTitle(item.getTitle());
                                if(TextUtils.isEmpty(searchResult.getThumb()))
                                    searchResult.setThumb(item.getThumb());
                                updated.add(searchResult);
                            }
                        }
                    }
                    listener.onSearchResult(updated, stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
                } else
                    listener.onSearchResult(youtubeResultList, stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
            }

            @Override
            public void onFailure(Call<YTv3VideoStatisticsInfo> call, Throwable t) {
                // On failure, the full list goes out unchanged, including placeholders without
                // statistics.
                listener.onSearchResult(youtubeResultList, stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
            }
        });
    }

    /**
     * Each flag bit maps to the part name it requests.
     */
    private HashMap<Integer, String> getFlags(){
        HashMap<Integer, String> flags = new HashMap<Integer, String>();
        flags.put(VIDEO_PART_STATISTICS, VIDEO_PART_STATISTICS_VALUE);
        flags.put(VIDEO_PART_CONTENT_DETAILS, VIDEO_PART_CONTENT_DETAILS_VALUE);
        flags.put(VIDEO_PART_SNIPPET, VIDEO_PART_SNIPPET_VALUE);
        return flags;
    }

    /**
     * Parse the filter to string using their parts
     * @param NameFlags The part names by flag
     * @param filter The filter joints
     * @return String The string parsed
     */
    private String parseFlags(HashMap<Integer, String> NameFlags, int filter){
        // Example: filter 5 (STATISTICS | SNIPPET) gives "statistics,snippet", in the HashMap's
        // iteration order. Filter 0 gives "".
        String value = "";
        for (Map.Entry<Integer, String> entry : NameFlags.entrySet()) {
            if((entry.getKey() & filter) > 0)
                value += entry.getValue() + ",";
        }

        // Removes the trailing comma. Skipped when no bit matched, so an empty string is returned.
        if(value.length() > 0)
            value = value.substring(0, value.lastIndexOf(','));

        return value;
    }
}
