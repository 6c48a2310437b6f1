/*
 * Beat mark states; fromIndex maps 0 to 2 in order and any other number to NEUTRAL.
 */
package unnamed

enum class RhythmMark {
    NEUTRAL,
    ACTIVATED,
    MUTE;

    companion object {
        fun fromIndex(marcacao: Int): RhythmMark {
            return when(marcacao) {
                0 -> NEUTRAL
                1 -> ACTIVATED
                2 -> MUTE
                else -> NEUTRAL
            }
        }
    }
}
