/*
 * Builds a Retrofit client for one base URL and hands out ApiServices proxies from it; its OkHttp
 * layer has 30-second connect and read timeouts and an interceptor that adds session headers. The
 * interceptor reads SessionManager on every request, so headers reflect the session at send time,
 * not at construction.
 */
package com.fennenex.loginccid.Backend.API

import com.google.gson.GsonBuilder
import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.SessionManager
import java.util.concurrent.TimeUnit

class RetrofitConfig(baseUrl : String, contentType: String) {

    private val timeout : Long = 30
    private val HEADER_AUTHORIZATION_DATA = "Bearer"
    private val HEADER_AUTHORIZATION = "Authorization"
    private val HEADER_CONTENT_TYPE="Content-Type"

    private val retrofit : Retrofit

    init {
        val httpBuilder = OkHttpClient.Builder()
        httpBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        httpBuilder.readTimeout(timeout, TimeUnit.SECONDS)

        httpBuilder.addInterceptor(object: Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val app = SessionManager
                val request: Request
                // The bearer header is added only when the session is logged in and holds a token;
                // otherwise the request keeps the other headers alone.
                if (app.state.isLoggedIn && app.state.token != null) {
                    // Formats as "Bearer <token>", e.g. token abc gives "Bearer abc"; regId and
                    // version are force-unwrapped in both branches, so they must be set in the
                    // session state before any request or the interceptor throws.
                    val requestBuilder = original.newBuilder()
                                .header(HEADER_AUTHORIZATION, java.lang.String.format("$HEADER_AUTHORIZATION_DATA %s", app.state.token))
                            .header(HEADER_CONTENT_TYPE, contentType)
                            .header(GraphQLAPI.HEADER_SOURCE, app.state.regId!!.app)
                            .header(GraphQLAPI.HEADER_VERSION, app.state.version!!)
                            .method(original.method(), original.body())
                    request = requestBuilder.build()
                }
                else {
                    val requestBuilder = original.newBuilder()
                            .header(HEADER_CONTENT_TYPE, contentType)
                            .header(GraphQLAPI.HEADER_SOURCE, app.state.regId!!.app)
                            .header(GraphQLAPI.HEADER_VERSION, app.state.version!!)
                            .method(original.method(), original.body())
                    request = requestBuilder.build()
                }

                return chain.proceed(request)
            }
        })
        val httpClient = httpBuilder.build()

        // Scalars is registered first, so String bodies such as the sign-up reply arrive as raw
        // text; other types fall to the lenient Gson converter, which also writes null fields.
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().serializeNulls().create()))
                .client(httpClient)
                .build()
    }

    fun createService() : ApiServices {
        return retrofit.create(ApiServices::class.java)
    }

}
