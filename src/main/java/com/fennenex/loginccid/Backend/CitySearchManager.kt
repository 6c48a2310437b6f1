/*
 * Runs a city search by wrapping the query in a CityApiSearch that calls back into this manager.
 * The manager then passes the result list, which may be null, and its network error on to the
 * listener it was built with.
 */
package com.fennenex.loginccid.Backend

import com.fennenex.loginccid.Backend.API.CityApiSearch
import java.util.ArrayList
import unnamed.NetworkError

class CitySearchManager(val listener: CitySearchListener): CityApiSearch.OnCitySearchListener {
    lateinit var cityApiSearch: CityApiSearch

    override fun onCitySearchResult(
        result: ArrayList<CityData>?,
        networkError: NetworkError
    ) {
        listener.onCitySearchResult(result, networkError)
    }

    fun search(searchString: String) {
        // Each call replaces the previous search object. cityApiSearch is lateinit, so reading it
        // before the first search throws.
        cityApiSearch = CityApiSearch(searchString, this)
        cityApiSearch.run()
    }

    interface CitySearchListener {
        fun onCitySearchResult(
            result: ArrayList<CityData>?,
            networkError: NetworkError,
        )
    }
}
