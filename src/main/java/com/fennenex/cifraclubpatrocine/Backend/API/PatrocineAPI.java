/*
 * Builds and holds one Retrofit client for the sponsorship backend. init must run before get,
 * which otherwise returns null, and a later init replaces the client. Requests pass through OkHttp
 * with a 10 MiB disk cache, an AuthInterceptor bound to the base URL's host, and basic logging.
 */
package com.fennenex.cifraclubpatrocine.Backend.API;

import android.content.Context;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocinePostValidateObj;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineValidate;

import java.io.File;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import unnamed.AuthInterceptor;

public class PatrocineAPI {

    private static Api sApi;

    public static void init(Context c) {
        // The setting "patrocine.baseUrl" points the client at another server, such as one on this
        // machine; requests to its host are signed.
        String baseUrl = System.getProperty("patrocine.baseUrl", Api.BASE_URL);
        // Retrofit needs a base URL ending in '/', which the default has, so relative paths such
        // as patrocine/validate resolve under /api/v3/. Interceptors run in the order added, so
        // the logger sees each request after AuthInterceptor has handled it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder()
                        .cache(getCache(c))
                        .addInterceptor(new AuthInterceptor(HttpUrl.get(baseUrl).host()))
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        sApi = retrofit.create(Api.class);
    }

    public static Api get() {
        return sApi;
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache.
     */
    private static final int CACHE_SIZE = 10 * (1024 * 1024);
    private static final String OKHTTP_CACHE_FOLDER = "okhttp_cache";
    private static Cache getCache(Context c) {
        // The cache lives under the app's cache directory, which the system may clear when storage
        // runs low.
        File httpCacheDir = new File(c.getCacheDir().getAbsolutePath(), OKHTTP_CACHE_FOLDER);
        return new Cache(httpCacheDir, CACHE_SIZE);
    }

    public interface Api {
        String HOST = "api.sponsorship.example";
        String BASE_URL = "https://" + HOST + "/api/v3/";

        /**
         * POSTs the body as JSON to BASE_URL plus patrocine/validate and decodes the reply into
         * PatrocineValidate.
         */
        @POST("patrocine/validate")
        Call<PatrocineValidate> patrocineValidate(@Body PatrocinePostValidateObj body);
    }
}
