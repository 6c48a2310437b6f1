package unnamed

/**
 * The metronome's ranges and audio format: BPM from min to max (maxAlt for clef N, whose single
 * note fits faster tempos), beat counts from minCount to maxCount, and mono 16-bit samples at
 * sampleRate.
 */
object NoteRange {
    const val sampleRate = 44100
    const val min = 30
    const val max = 250
    const val maxAlt = 300
    const val minCount = 2
    const val maxCount = 12
}
