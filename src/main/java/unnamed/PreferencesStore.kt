/*
 * Reads and writes the app's settings in one private SharedPreferences file, storing every value
 * as a string. Each setting class gives its stored form through toString, and changePreferenceItem
 * picks the key from the item's type. The current* getters parse those strings back and supply
 * defaults. Favorites are kept as one JSON document: loadFavorites parses it with a Gson that uses
 * a custom type adapter factory, and saveFavorites writes it back on a background thread.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fennenex.metronomo.MetronomoApp

object PreferencesStore {


    private val PREFERENCES_KEY = "PREFERENCES_KEY"
    private val THEME_KEY = "THEME_KEY"
    private val TIMER_TYPE_KEY = "TIMER_KEY"
    private val TIME_KEY = "TIME_KEY"
    private val BPM_KEY = "BPM_KEY"
    private val RHYTHM_KEY = "RHYTHM_KEY"
    private val CLEF_KEY = "CLEF_KEY"
    private val SOUNDS_KEY = "SOUNDS_KEY"
    val FAVORITES = "FAVORITES"

    private val json: Gson = GsonBuilder()
            .registerTypeAdapterFactory(PackageTypeAdapters.PackageTypeAdapterFactory())
            .create()

    /**
     * Opened when the object is first used, so MetronomoApp.appContext must be set by then.
     */
    internal val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = MetronomoApp.appContext.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    }

    val currentRhythmMarks: ArrayList<RhythmMark>
        get() {
            val saved = sharedPreferences.getString(RHYTHM_KEY, "")
            // Marks are stored space-separated, e.g. "ACTIVATED NEUTRAL MUTE". Splitting an empty
            // string yields one empty element, and the next check treats that as nothing saved.
            val savedArray = saved!!.split(" ")

            var marks: ArrayList<RhythmMark>
            if (savedArray.isNotEmpty() && savedArray[0] != "") {
                marks = ArrayList()

                for (i in savedArray) {
                    marks.add(RhythmMark.valueOf(i))
                }
            } else {
                // Default: one ACTIVATED mark followed by three NEUTRAL ones.
                marks = arrayListOf(RhythmMark.ACTIVATED, RhythmMark.NEUTRAL, RhythmMark.NEUTRAL, RhythmMark.NEUTRAL)
            }
            // A single saved mark is padded to two, and the padded list is written back to
            // storage.
            if(marks.size == 1) {
                marks.add(RhythmMark.NEUTRAL)
                val rhythmSetting = RhythmSetting()
                rhythmSetting.values = marks
                changePreferenceItem(rhythmSetting)
            }
            return marks
        }


    val currentBPM: Int
        get() = Integer.parseInt(sharedPreferences.getString(BPM_KEY, 60.toString()))

    val currentTimerType: TimerType
        get() {
            var timertype = sharedPreferences.getString(TIMER_TYPE_KEY, TimerType.LOOP.name)
            // Any value other than LOOP or CUSTOM falls back to LOOP, so valueOf below gets a
            // known name.
            if (timertype != TimerType.LOOP.name && timertype != TimerType.CUSTOM.name) {
                timertype = TimerType.LOOP.name
            }
            return TimerType.valueOf(timertype)
        }

    val currentTime: Int
        get() = Integer.parseInt(sharedPreferences.getString(TIME_KEY, 60.toString()))

    val currentClef: ClefType
        get() {
            val type = sharedPreferences.getString(CLEF_KEY, ClefType.N.name)
            return ClefType.valueOf(type)
        }

    val currentSound: SoundType
        get() {
            val sound = sharedPreferences.getString(SOUNDS_KEY, SoundType.OURISSANGA.name)
            return SoundType.valueOf(sound)
        }

    private fun changePreference(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun saveFavorites(favorite: FavoritesList) {
        // Runs on AsyncTask's shared executor, so the write may finish after this returns.
        AsyncTask.execute(FavoritesSaver(favorite))
    }

    fun loadFavorites(): FavoritesList {

        val favoritesString = sharedPreferences.getString(FAVORITES, "")
        return if (favoritesString == "") {
            FavoritesList()
        } else {
            val favoritesList = json.fromJson(favoritesString, FavoritesList::class.java)
            for(favorite in favoritesList.favorites) {
                // Applies the same one-mark padding as currentRhythmMarks; the list is then saved
                // again, even when nothing changed.
                if (favorite.rhythm.values.size == 1) {
                    favorite.rhythm.values.add(RhythmMark.NEUTRAL)
                }
            }
            saveFavorites(favoritesList)
            favoritesList
        }
    }

    fun changePreferenceItem(item: PreferenceItem) {
        when (item.type) {
            PreferenceItem.ItemType.THEME -> changePreference(THEME_KEY, item.toString())
            PreferenceItem.ItemType.TIMER -> {
                changePreference(TIMER_TYPE_KEY, item.toString())
                // A timer writes two keys: the type name and the time as decimal text.
                changePreference(TIME_KEY, (item as TimerSetting).time.toString())
            }
            PreferenceItem.ItemType.BPM -> changePreference(BPM_KEY, item.toString())
            PreferenceItem.ItemType.RHYTHM -> changePreference(RHYTHM_KEY, item.toString())
            PreferenceItem.ItemType.CLEF        -> changePreference(CLEF_KEY, item.toString())
            PreferenceItem.ItemType.SOUNDS      -> changePreference(SOUNDS_KEY, item.toString())
        }
    }
}
