/*
 * Metronome sounds, each tied to a raw audio resource. fromIndex maps 0 to 5 in declaration order
 * and any other number to OURISSANGA.
 */
package unnamed

import com.fennenex.metronomo.R

enum class SoundType constructor(val resource: Int) {
    OURISSANGA(R.raw.ourissanga),
    OURISSANGA_HIGH(R.raw.tom),
    CLASSIC(R.raw.classic),
    COWBELL(R.raw.cowbell),
    PALMAS(R.raw.palmas),
    BATERIA(R.raw.short_tick);

    companion object {

        fun fromIndex(sound: Int): SoundType {
            return when (sound) {
                0 -> OURISSANGA
                1 -> OURISSANGA_HIGH
                2 -> CLASSIC
                3 -> COWBELL
                4 -> PALMAS
                5 -> BATERIA
                else -> OURISSANGA
            }
        }
    }
}
