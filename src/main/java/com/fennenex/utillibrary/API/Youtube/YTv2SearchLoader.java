/*
 * Runs one YouTube v2 feed search and reports its outcome to a SearchResultsCallback. The
 * constructor fixes the query map once. run() then builds an HTTP client whose interceptor adds
 * the User-Agent, creates a YTServices proxy for the feed base URL and enqueues the search. The
 * enqueued callback, not run(), delivers the result, so run() returns before any response arrives.
 * YouTubeAPI starts each loader on a new thread and interrupts the previous one, while run()
 * checks the interrupt flag only once, before sending.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.fennenex.utillibrary.IO.HttpRequestManager;
import com.fennenex.utillibrary.IO.RetrofitProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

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
 * This loader uses V2 API
 **/
public class YTv2SearchLoader implements Runnable {
    // ----------------------------------------------------
    // Variables
    // ----------------------------------------------------
    /** Base V2 search url*/
    private final String G_DATA_SEARCH_BASE = "http://gdata.youtube.com/feeds/mobile/videos/";
    private final String PARAM_QUERY = "q";
    private final String PARAM_MAX_RESULTS = "max-results";
    /**
     * May be null; every callback branch checks it before reporting.
     */
    private SearchResultsCallback listener;
    private String userAgent;
    /**
     * Kept unencoded and handed back to the listener with every outcome, so the caller can match
     * replies to queries.
     */
    private String stringToSearch;

    /**
     * Insertion-ordered, so the parameters are sent in the order they are put below.
     */
    private LinkedHashMap<String, String> hashMapQuery;

    // ----------------------------------------------------
    // Constructor
    // ----------------------------------------------------
    /**
     * Default constructor.
     * @param stringToSearch - The search base string
     * @param maxResults - The max search results
     * @param userAgent - The User-Agent that will be used in the HTTP requests
     * @param listener - The listener that will receive the search result
     */
    public YTv2SearchLoader(String stringToSearch, int maxResults, String userAgent, SearchResultsCallback listener) {
        this.listener = listener;
        this.userAgent = userAgent;
        this.stringToSearch = stringToSearch;

        // Sets maximum amount of results
        if(maxResults < 0)
            maxResults = YTSearchResult.MAX_RESULTS;

        // Set url and formated url
        hashMapQuery = new LinkedHashMap<String, String>();
        hashMapQuery.put("category", "Music");
        hashMapQuery.put("alt", "json");
        hashMapQuery.put("orderby", "relevance");
        // Only negative values fall back to the default: -5 becomes "10", while 0 is sent as "0".
        hashMapQuery.put(PARAM_MAX_RESULTS, String.valueOf(maxResults));
        // Encoded here because YTServices declares its query map as already encoded, so the text
        // is sent as given.
        hashMapQuery.put(PARAM_QUERY, StringEncoder.encode(stringToSearch));
    }

    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------
    /**
     * Process the search request and parse the response to a list of vídeos.
     */
    @Override
    public void run() {
        // Thread.interrupted() also clears the flag; an interrupted loader sends nothing and never
        // calls the listener.
        if(!Thread.interrupted()) {
            HttpClient.Builder httpBuilder = new HttpClient.Builder();
            // Each outgoing request is rebuilt with the User-Agent header, keeping its method and
            // body, then passed on down the chain.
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
            // The client builder is passed in so the service created from this provider sends
            // through the interceptor above.
            RetrofitProvider<YTServices> retrofitProvider = new RetrofitProvider<YTServices>(G_DATA_SEARCH_BASE, YTServices.class, httpBuilder);
            YTServices services = retrofitProvider.createService();

            // The service path is ".", so the request targets the base URL itself with the query
            // map appended.
            Call<YTv2SearchInfo> call = services.getYTv2SearchInfoResult(hashMapQuery);
            // enqueue returns at once; one of the two callbacks below runs later with the outcome.
            call.enqueue(new Callback<YTv2SearchInfo>() {
                @Override
                public void onResponse(Call<YTv2SearchInfo> call, ApiResponse<YTv2SearchInfo> response) {
                    // An empty response is reported as an empty list with NO_ERROR, an error
                    // status as GENERAL.
                    if(response.isSuccessful()) {
                        // A successful status can still carry a null body, which is handled by the
                        // else branch.
                        YTv2SearchInfo responseObject = response.body();
                        if(responseObject != null) {
                            // A reply with no feed or no entries becomes an empty list, so the
                            // listener never receives null here.
                            ArrayList<? extends YTSearchResult> resultList = responseObject.getResult() != null ? responseObject.getResult() : new ArrayList<YTSearchResult>();
                            resultList = response != null && responseObject.getResult() != null ? responseObject.getResult() : resultList;
                            if (listener != null)
                                listener.onSearchResult(resultList, stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
                        } else if (listener != null)
                            listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.NO_ERROR);
                    } else if (listener != null)
                        listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.GENERAL);
                }

                @Override
                public void onFailure(Call<YTv2SearchInfo> call, Throwable t) {
                    // Network or parse failures are reported like an error status: an empty list
                    // with GENERAL.
                    if (listener != null)
                        listener.onSearchResult(new ArrayList<YTSearchResult>(), stringToSearch, HttpRequestManager.ErrorCode.GENERAL);
                }
            });
        }
    }
}
