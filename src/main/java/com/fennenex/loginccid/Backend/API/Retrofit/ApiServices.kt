/*
 * Declares the Retrofit calls the backend uses: a city lookup whose path the caller supplies, and
 * three posts to one GraphQL endpoint, two of them multipart calls that pair file parts with a
 * text part named payload.
 */
package com.fennenex.loginccid.Backend.API.Retrofit

import com.fennenex.loginccid.Backend.CityData
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServices {

    @GET("{url}")
    fun getCityResult(@Path(value = "url", encoded = true) url: String, @Query(value = "q",encoded = true) q: String): Call<ArrayList<CityData>>

    @POST("/api/graphql")
    fun postSignUp(@Body body: RequestBody): Call<String>

    @Multipart
    @POST("/api/graphql")
    fun postSignUpWithImage(@Part images: ArrayList<MultipartBody.Part>, @Part("payload") payload: RequestBody): Call<String>

    @Multipart
    @POST("/api/graphql")
    fun updatePictureAndCover(@Part images: ArrayList<MultipartBody.Part>, @Part("payload") payload: RequestBody): Call<String>

}
