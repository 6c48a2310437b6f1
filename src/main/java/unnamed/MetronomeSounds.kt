/*
 * Holds decoded PCM for six metronome sounds, builds beat sample sequences from it and keeps a
 * SoundPool for one-shot playback. loadSamples must run before the getters or buildBeatSequences,
 * because it fills the tick, accent and silence buffers of each sound. setSoundType picks which
 * set the getters return. buildBeatSequences turns each rhythm mark into a SoundBank of per-slot
 * buffers chosen by the clef, while playSound plays straight from the pool and builds the pool if
 * needed.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R
import java.io.IOException

object MetronomeSounds {
    /**
     * Internal codes kept in soundType; setSoundType maps each SoundType value to one of them.
     */
    private const val ourissangaType = 0
    private const val ourissangaHighType = 1
    private const val classicType = 2
    private const val cowbellType = 3
    private const val palmasType = 4
    private const val bateriaType = 5

    /**
     * Starts at 0, the ourissanga code, until setSoundType is called.
     */
    var soundType: Int = 0
        private set

    /**
     * SoundPool ids filled by loadSoundPool and used only by playSound.
     */
    private var classicSoundId = 0
    private var ourissangaSoundId = 0
    private var cowbellSoundId = 0
    private var palmasSoundId = 0
    private var bateriaSoundId = 0
    private var ourissangaHighSoundId = 0

    private var soundPool: SoundPool? = null
    /**
     * Tick and accent buffers stay null if a read returns null or loading stops early; the getters
     * then return null.
     */
    private var classicTick: ByteArray? = null
    private var classicAccent: ByteArray? = null
    /**
     * Silence buffers are lateinit: reading one before loadSamples has set it, or after its tick
     * failed to load, throws UninitializedPropertyAccessException.
     */
    private lateinit var classicSilence: ByteArray

    private var ourissangaTick: ByteArray? = null
    private var ourissangaAccent: ByteArray? = null
    private lateinit var ourissangaSilence: ByteArray

    private var cowbellTick: ByteArray? = null
    private var cowbellAccent: ByteArray? = null
    private lateinit var cowbellSilence: ByteArray

    private var palmasTick: ByteArray? = null
    private var palmasAccent: ByteArray? = null
    private lateinit var palmasSilence: ByteArray

    private var bateriaTick: ByteArray? = null
    private var bateriaAccent: ByteArray? = null
    private lateinit var bateriaSilence: ByteArray

    private var ourissangaHighTick: ByteArray? = null
    private var ourissangaHighAccent: ByteArray? = null
    private lateinit var ourissangaHighSilence: ByteArray

    /**
     * Unknown codes fall back to the classic set; the tick and silence getters do the same.
     */
    fun getAccentSamples(): ByteArray? {
        return when (soundType) {
            cowbellType -> cowbellAccent
            palmasType -> palmasAccent
            ourissangaType -> ourissangaAccent
            ourissangaHighType -> ourissangaHighAccent
            bateriaType -> bateriaAccent
            classicType -> classicAccent
            else -> classicAccent
        }
    }

    fun getTickSamples(): ByteArray? {
        return when (soundType) {
            cowbellType -> cowbellTick
            palmasType -> palmasTick
            ourissangaType -> ourissangaTick
            ourissangaHighType -> ourissangaHighTick
            bateriaType -> bateriaTick
            classicType -> classicTick
            else -> classicTick
        }
    }

    fun getSilenceSamples(): ByteArray {
        return when (soundType) {
            cowbellType -> cowbellSilence
            palmasType -> palmasSilence
            ourissangaType -> ourissangaSilence
            ourissangaHighType -> ourissangaHighSilence
            bateriaType -> bateriaSilence
            classicType -> classicSilence
            else -> classicSilence
        }
    }

    /**
     * A single try covers every sound, so an exception while loading one skips all the sounds
     * after it and leaves their buffers unset.
     */
    fun loadSamples() {
        try {
            // SOUND POOL
            loadSoundPool()

            // CLASSIC
            classicTick = readRawResource(MetronomoApp.appContext, R.raw.classic_normal)
            classicAccent = readRawResource(MetronomoApp.appContext, R.raw.classic_accent)
            if (classicTick != null) {
                // Silence is as long as the tick, so a silent slot takes the same time as a played
                // one.
                classicSilence = createSilence(classicTick!!.size)
            }

            // OURISSANGA
            ourissangaTick = readRawResource(MetronomoApp.appContext, R.raw.ourissanga_normal)
            ourissangaAccent = readRawResource(MetronomoApp.appContext, R.raw.ourissanga_accent)
            if (ourissangaTick != null) {
                ourissangaSilence = createSilence(ourissangaTick!!.size)
            }

            // COWBELL
            cowbellTick = readRawResource(MetronomoApp.appContext, R.raw.cowbell_normal)
            cowbellAccent = readRawResource(MetronomoApp.appContext, R.raw.cowbell_accent)
            if (cowbellTick != null) {
                cowbellSilence = createSilence(cowbellTick!!.size)
            }

            // PALMS
            palmasTick = readRawResource(MetronomoApp.appContext, R.raw.palmas_normal)
            palmasAccent = readRawResource(MetronomoApp.appContext, R.raw.palmas_accent)
            if (palmasTick != null) {
                palmasSilence = createSilence(palmasTick!!.size)
            }

            //OURISSANGA HIGH
            ourissangaHighTick = readRawResource(MetronomoApp.appContext, R.raw.ourissanga_high_normal)
            ourissangaHighAccent = readRawResource(MetronomoApp.appContext, R.raw.ourissanga_high_accent)
            if (ourissangaHighTick != null) {
                ourissangaHighSilence = createSilence(ourissangaHighTick!!.size)
            }

            // BATERIA
            bateriaTick = readRawResource(MetronomoApp.appContext, R.raw.bateria_normal)
            bateriaAccent = readRawResource(MetronomoApp.appContext, R.raw.bateria_accent)
            if (bateriaTick != null) {
                bateriaSilence = createSilence(bateriaTick!!.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null context throws here; loadSamples catches the exception.
     */
    private fun readRawResource(context: Context?, id: Int): ByteArray? {
        val inputStream = context!!.resources.openRawResource(id)
        return WavReader.readPcmData(inputStream)
    }

    /**
     * Returns a zero-filled buffer of the given length.
     */
    private fun createSilence(size: Int): ByteArray {
        val zeros = ByteArray(size)
        for (i in zeros.indices) {
            zeros[i] = 0
        }
        return zeros
    }

    fun setSoundType(soundType: SoundType) {
        this.soundType = when(soundType) {
            SoundType.CLASSIC -> classicType
            SoundType.OURISSANGA -> ourissangaType
            SoundType.COWBELL -> cowbellType
            SoundType.OURISSANGA_HIGH -> ourissangaHighType
            SoundType.BATERIA -> bateriaType
            SoundType.PALMAS -> palmasType
        }
    }

    /**
     * Ten streams let overlapping clicks play. SoundPool.load is asynchronous, so a sound played
     * right after loading may not be ready yet.
     */
    private fun loadSoundPool() {
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder().setMaxStreams(10).build()
        } else {
            SoundPool(10, AudioManager.STREAM_MUSIC, 1) // deprecated
        }

        classicSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.classic_normal, 1)
        ourissangaSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.ourissanga_normal, 1)
        ourissangaHighSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.ourissanga_high_normal, 1)
        cowbellSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.cowbell_normal, 1)
        bateriaSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.bateria_normal, 1)
        palmasSoundId = soundPool!!.load(MetronomoApp.appContext, R.raw.palmas_normal, 1)
    }

    /**
     * Only IOException is caught, so any other exception reaches the caller.
     */
    fun playSound(soundType: SoundType) {
        try {
            if (soundPool == null) {
                loadSoundPool()
            }

            when (soundType) {
                SoundType.CLASSIC -> {
                    soundPool!!.play(classicSoundId, 1f, 1f, 0, 0, 1f)
                }

                SoundType.OURISSANGA -> {
                    soundPool!!.play(ourissangaSoundId, 1f, 1f, 0, 0, 1f)
                }

                SoundType.COWBELL -> {
                    soundPool!!.play(cowbellSoundId, 1f, 1f, 0, 0, 1f)
                }

                SoundType.OURISSANGA_HIGH -> {
                    soundPool!!.play(ourissangaHighSoundId, 1f, 1f, 0, 0, 1f)
                }

                SoundType.BATERIA -> {
                    soundPool!!.play(bateriaSoundId, 1f, 1f, 0, 0, 1f)
                }

                SoundType.PALMAS -> {
                    soundPool!!.play(palmasSoundId, 1f, 1f, 0, 0, 1f)
                }

                else -> {}
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks whose clef yields no samples are dropped, so the result can be shorter than
     * ballStates.
     */
    fun buildBeatSequences(cNotesByTimeIndex: ClefType, ballStates: ArrayList<RhythmMark>): ArrayList<SoundBank> {
        val sequences = ArrayList<SoundBank>()
        for (ballState in ballStates) {
            val samples = buildBeatSamples(cNotesByTimeIndex, ballState)
            if (samples.size > 0) {
                val soundBank = SoundBank(samples)
                sequences.add(soundBank)
            }
        }
        return sequences
    }

    /**
     * Only the first played slot can carry the accent, and later notes use the tick. For example,
     * N_S_N on an ACTIVATED mark gives accent, silence, tick, and on a MUTE mark gives three
     * silences. S_N starts with silence, so it never sounds an accent. Any clef not listed yields
     * an empty list.
     */
    private fun buildBeatSamples(clef: ClefType, state: RhythmMark): ArrayList<ByteArray> {
        val samples = ArrayList<ByteArray>()
        when (clef) {
            ClefType.N -> samples.add(getStateSamples(state))

            ClefType.N_N -> {
                samples.add(getStateSamples(state))
                samples.add(getBeatSamples(state))
            }

            ClefType.S_N -> {
                samples.add(getSilenceSamples())
                samples.add(getBeatSamples(state))
            }

            ClefType.N_N_N -> {
                samples.add(getStateSamples(state))
                samples.add(getBeatSamples(state))
                samples.add(getBeatSamples(state))
            }

            ClefType.N_S_N -> {
                samples.add(getStateSamples(state))
                samples.add(getSilenceSamples())
                samples.add(getBeatSamples(state))
            }

            ClefType.N_S_N_N -> {
                samples.add(getStateSamples(state))
                samples.add(getSilenceSamples())
                samples.add(getBeatSamples(state))
                samples.add(getBeatSamples(state))
            }

            ClefType.N_N_S_N -> {
                samples.add(getStateSamples(state))
                samples.add(getBeatSamples(state))
                samples.add(getBeatSamples(state))
                samples.add(getSilenceSamples())
            }

            ClefType.N_N_N_N -> {
                samples.add(getStateSamples(state))
                samples.add(getBeatSamples(state))
                samples.add(getBeatSamples(state))
                samples.add(getBeatSamples(state))
            }

            else -> {}
        }
        return samples
    }

    /**
     * The !! throws if the chosen sound's tick or accent failed to load.
     */
    private fun getStateSamples(state: RhythmMark): ByteArray {
        return when (state) {
            RhythmMark.MUTE -> getSilenceSamples()
            RhythmMark.NEUTRAL -> getTickSamples()!!
            RhythmMark.ACTIVATED -> getAccentSamples()!!
        }
    }

    /**
     * ACTIVATED maps to the tick here, which keeps the accent on the first slot only.
     */
    private fun getBeatSamples(state: RhythmMark): ByteArray {
        return when (state) {
            RhythmMark.MUTE -> getSilenceSamples()
            RhythmMark.NEUTRAL -> getTickSamples()!!
            RhythmMark.ACTIVATED -> getTickSamples()!!
        }
    }
}
