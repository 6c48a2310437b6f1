/*
 * Gson container that holds the saved presets under the JSON key "favorites".
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FavoritesList {

    @SerializedName("favorites")
    var favorites = ArrayList<Preset>()
}
