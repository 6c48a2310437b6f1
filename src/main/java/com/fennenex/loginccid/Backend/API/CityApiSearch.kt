package com.fennenex.loginccid.Backend.API

import com.fennenex.loginccid.Backend.API.Retrofit.ApiServices
import com.fennenex.loginccid.Backend.CityData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CitySearchCode

/**
 * Class used to get cities approximated to a given string.
 */
class CityApiSearch(private val citySearch: String, val listener: OnCitySearchListener?) : Runnable {

    // api reference url
    private val url = "https://id.chords.example/suggests/"
    private val cities = "cities"

    interface OnCitySearchListener {
        /**
         * Called to return the cities found at the api call
         *
         * @param citySearchCode the CitySearchCode case that represents which kind of result the request got
         */
        fun onCitySearchResult(cities: ArrayList<CityData>, citySearchCode: CitySearchCode)
    }

    /**
     * The interrupt check runs once, before the request, and Thread.interrupted() also clears the
     * flag. Once the call is enqueued it runs asynchronously, and interrupting the thread does not
     * stop the listener from being called.
     */
    override fun run() {
        val searchUrl = url + cities + "?q=" + citySearch
        if (!Thread.interrupted()) {
            val services: ApiServices? = RetrofitConfig(url, "application/json").createService()
            val cityResult = services?.getCityResult(url + cities, citySearch)

            cityResult?.enqueue(object : Callback<ArrayList<CityData>> {
                override fun onResponse(call: Call<ArrayList<CityData>>, response: Response<ArrayList<CityData>>) {
                    if (response.isSuccessful) {
                        // A successful response with no body is reported as an empty list with
                        // NO_ERROR, the same as a search with no matches.
                        listener?.onCitySearchResult(response.body() ?: arrayListOf(), CitySearchCode.NO_ERROR)
                    }
                    else {
                        // Any non-2xx status ends here.
                        listener?.onCitySearchResult(arrayListOf(), CitySearchCode.INTERNAL_ERROR)
                    }
                }

                // Retrofit routes both network failures and body conversion errors here, so
                // malformed JSON is also reported as CONNECT_ERROR.
                override fun onFailure(call: Call<ArrayList<CityData>>, t: Throwable) {
                    listener?.onCitySearchResult(arrayListOf(), CitySearchCode.CONNECT_ERROR)
                }
            })
        }
    }

}
