/*
 * Asks the sponsor API, on the AsyncTask's background thread, to validate the sponsorship. It
 * decodes the returned JWT into an array of PatrocineSubscription and hands that to
 * SubscriptionManager. The Boolean result only reflects HTTP success, and IO failures give false.
 */
package com.fennenex.cifraclubpatrocine.Backend.API

import android.os.AsyncTask

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder

import java.io.IOException
import java.net.HttpURLConnection

import unnamed.JwtDecoder
import unnamed.PatrocineSubscription
import unnamed.SubscriptionManager

class GetPatrocineValidate : AsyncTask<String, Int, Boolean>() {

    override fun doInBackground(vararg strings: String?): Boolean {
        try {
            val response = CCPatrocineAPI.get(SPONSOR)
                .getPatrocineValidate(SPONSOR)
                .execute()
            // A 409 conflict still carries a token, so subscriptions are updated for it too, even
            // though the method returns false below.
            if (response.isSuccessful || response.code() == HttpURLConnection.HTTP_CONFLICT) {
                // On success the token comes from the parsed body; on 409 the parsed body is null,
                // so the raw error body text is used instead.
                var stringBody = response.body()?.token ?: response.errorBody()?.string()
                if (!stringBody.isNullOrEmpty()) {
                    // The token is decoded into the JSON list of subscriptions
                    stringBody = JwtDecoder.decode(stringBody)
                    val gsonBuilder = GsonBuilder()
                    val gson = gsonBuilder.create()
                    val subscriptions = gson.fromJson(stringBody, Array<PatrocineSubscription>::class.java)
                    SubscriptionManager.updateSubscriptions(subscriptions)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Invalid JWT Token on getPatrocineValidate"))
                }
            }
            return response.isSuccessful
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    companion object {

        private const val SPONSOR = "sponsor"
    }

}
