/*
 * Runnable that writes a FavoritesList as pretty-printed JSON into shared preferences under
 * FAVORITES; PreferencesStore.saveFavorites runs it in the background.
 */
package unnamed

import com.google.gson.GsonBuilder

internal class FavoritesSaver(private val favorite: FavoritesList) : Runnable {

    override fun run() {
        val editor = PreferencesStore.sharedPreferences.edit()
        val json = GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(favorite)

        editor.putString(PreferencesStore.FAVORITES, json)
        editor.apply()
    }
}
