package com.fennenex.utillibrary.API.Youtube;

import java.util.LinkedHashMap;

import unnamed.Call;
import unnamed.GET;
import unnamed.Path;
import unnamed.QueryMap;

/**
 * The Youtube retrofit services interface responsible for making HTTP requests.
 */
public interface YTServices {
    /**
     * Request the search from API v3
     * @param url The base search url
     * @param params The requests parameter
     * @return A Call<YTv3SearchInfo> container
     */
    @GET("{url}")
    public Call<YTv3SearchInfo> getYTv3SearchInfoResult(@Path(value = "url", encoded = true) String url,
                                                        @QueryMap(encoded = true) LinkedHashMap<String, String> params);

    /**
     * Request the videos statistics from API v3
     * @param url The base videos url
     * @param params The requests parameter
     * @return A Call<YTv3VideoStatisticsInfo> container
     */
    @GET("{url}")
    public Call<YTv3VideoStatisticsInfo> getYTv3VideoStatisticsInfoResult(@Path(value = "url", encoded = true) String url,
                                                                          @QueryMap(encoded = true) LinkedHashMap<String, String> params);

    /**
     * Request the search from API v2
     * @param params The requests parameter
     * @return A Call<YTv2SearchInfo> container
     */
    @GET(".")
    public Call<YTv2SearchInfo> getYTv2SearchInfoResult(@QueryMap(encoded = true) LinkedHashMap<String, String> params);
}
