/*
 * Builds a JSON payload for the sponsor validation endpoint when the task is constructed, then
 * posts it on the AsyncTask's background thread. The HTTP status is mapped to a
 * PatrocineApiResponse. When the purchase is already linked, the conflicting LinkedAccount is
 * parsed from the error body. The outcome is wrapped together with the request's type and token.
 */
package com.fennenex.cifraclubpatrocine.Backend.API

import android.os.AsyncTask

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.LinkedAccount
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineApiResponse
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineType
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineValidateResponse

import java.io.IOException

class PostPatrocineValidate(
    expirationDate: String?,
    val type: PatrocineType,
    val token: String,
    confirmed: Boolean?,
    val packageName: String,
    val productId: String?,
    val subType: String?
) : AsyncTask<String, Int, PatrocineValidateResponse>() {

    /**
     * Filled once in init; the nullable expiration date, confirmed flag, product id and subtype
     * are added only when non-null, so the server sees them absent rather than as JSON null.
     */
    val params = JsonObject()
    val EXPIRATION_DATE_ID = "expirationDate"
    val TYPE_ID = "type"
    val TOKEN_ID = "token"
    val CONFIRMED_ID = "confirmed"
    val PRODUCT_ID = "productId"
    val APP_ID = "app"
    val SUBTYPE_ID = "subType"

    init {

        expirationDate?.let {
            params.addProperty(EXPIRATION_DATE_ID, it)
        }
        params.addProperty(TYPE_ID, type.type)
        params.addProperty(TOKEN_ID, token)
        confirmed?.let {
            params.addProperty(CONFIRMED_ID, it)
        }
        productId?.let {
            params.addProperty(PRODUCT_ID, it)
        }
        params.addProperty(APP_ID, packageName)
        subType?.let {
            params.addProperty(SUBTYPE_ID, it)
        }
    }

    override fun doInBackground(vararg strings: String?): PatrocineValidateResponse {
        try {
            val response = CCPatrocineAPI.get(SPONSOR).postPatrocineValidate(SPONSOR, params = params).execute()
            // Read once, before branching, because the ALREADY_LINKED case parses it and a
            // response body stream can only be consumed once.
            val errorBody = response.errorBody()?.string()
            // Both success codes collapse to SUCCESS with no linked account; any status not listed
            // becomes ERROR.
            val patrocineApiResponse = (when(response.code()) {
                in listOf(
                    PatrocineApiResponse.SUCCESS_NO_CONTENT.code,
                    PatrocineApiResponse.SUCCESS.code
                ) -> {
                    Pair(PatrocineApiResponse.SUCCESS, null)
                }
                PatrocineApiResponse.ALREADY_LINKED.code -> {
                    Pair(
                        PatrocineApiResponse.ALREADY_LINKED,
                        Gson().fromJson(errorBody, LinkedAccount::class.java)
                    )
                }
                else -> Pair(PatrocineApiResponse.ERROR, null)
            })
            return PatrocineValidateResponse(
                patrocineApiResponse.first,
                patrocineApiResponse.second,
                type,
                token
            )
        } catch (e: IOException) {
            e.printStackTrace()
            // On an IO failure the type and token are not echoed back, so callers see nulls in
            // those fields.
            return PatrocineValidateResponse(
                PatrocineApiResponse.ERROR, null, null, null)
        }
    }

    companion object {

        private const val SPONSOR = "sponsor"
    }

}
