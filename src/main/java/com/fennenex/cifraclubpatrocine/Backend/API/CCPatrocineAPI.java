/*
 * Builds a Retrofit client for three validation endpoints whose requests carry a time-limited
 * signature. get installs an interceptor that, on each request, computes an expiry, signs the
 * relative path of the URL passed to get together with that expiry through getToken, and sets
 * Authorization, x-expires and Content-Type headers. It also adds the session auth token when a
 * user is logged in. The Api methods append the caller's endpoint path to BASE_URL.
 */
package com.fennenex.cifraclubpatrocine.Backend.API;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import unnamed.Base64Util;
import unnamed.PatrocineValidateResponse;
import unnamed.HttpInterceptor;
import unnamed.HttpClient;
import unnamed.HashUtil;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.HttpResponseBody;
import unnamed.UserSession;

public class CCPatrocineAPI {

    public static final String API_KEY = "YOUR_API_KEY";
    public static final String CLIENT = "SampleClient";
    public static final int EXPIRATION_TIME = 60;

    public static String getRelativeUrl(String completeUrl) {
        Uri uri = Uri.parse(completeUrl);
        return completeUrl.substring(completeUrl.indexOf("/", (uri.getScheme() + "://").length()));
    }

    // URL-safe Base64 of the hash of key, relative path and expiry
    public static String getToken(String expires, String url) {
        // The hash input joins key, path and expiry with no separator, and the expiry is the same
        // string get sends in x-expires.
        return Base64Util.encode(HashUtil.hash(API_KEY + getRelativeUrl(url) + expires))
                .replace('+', '-').replace('/', '_').replace("=", "");
    }

    /**
     * A new client and interceptor are built on every call, and apiCalledUrl is captured once, so
     * every request from the returned Api is signed for that path whatever URL it actually hits.
     */
    public static Api get(final String apiCalledUrl) {
        final Api api;
        final HttpClient.Builder httpClient = new HttpClient.Builder();

        httpClient.addInterceptor(new HttpInterceptor() {
            @Override
            public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
                HttpRequest original = chain.request();

                // Adds EXPIRATION_TIME to the current epoch time in milliseconds.
                String expires = Long.toString(System.currentTimeMillis() + EXPIRATION_TIME);
                String token = getToken(expires, Api.BASE_URL + apiCalledUrl);

                HttpRequest request;
                // Both branches set the same signing headers; only the logged-in branch adds
                // X-Authorization.
                if (UserSession.instance.isLoggedIn()) {
                    request = original.newBuilder()
                            .header("Authorization", String.format("%s %s", CLIENT, token))
                            .header("x-expires", expires)
                            .header("Content-Type", "application/json")
                            .header("X-Authorization", UserSession.instance.getAuthToken())
                            .method(original.method(), original.body())
                            .build();
                } else {
                    request = original.newBuilder()
                            .header("Authorization", String.format("%s %s", CLIENT, token))
                            .header("x-expires", expires)
                            .header("Content-Type", "application/json")
                            .method(original.method(), original.body())
                            .build();
                }

                return chain.proceed(request);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        api = retrofit.create(CCPatrocineAPI.Api.class);
        return api;
    }

    public interface Api {

        String BASE_URL = "https://api.sample-service.example/v3/";

        /**
         * With encoded = true, Retrofit inserts the path as given, so slashes in urlModulo stay as
         * path separators.
         */
        @GET("{url}")
        Call<PatrocineValidateResponse> getPatrocineValidate(@Path(value = "url", encoded = true) String urlModulo);

        @GET("{url}")
        Call<HttpResponseBody> getPatrocineYoutubeValidate(@Path(value = "url", encoded = true) String urlModulo);

        @POST("{url}")
        Call<HttpResponseBody> postPatrocineValidate(@Path(value = "url", encoded = true) String urlModulo, @Body JsonObject body);

    }

}
