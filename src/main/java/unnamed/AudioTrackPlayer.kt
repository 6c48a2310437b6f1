/*
 * Wraps a single streaming AudioTrack that plays mono 16-bit PCM at NoteRange.sampleRate.
 * createTrack builds the track, write feeds it sample bytes, and play, pause and stop change its
 * play state. play and pause check that the track is initialized and in the opposite play state,
 * so a repeated call does nothing. flush needs createTrack to have run first, and stop releases
 * the track.
 */
package unnamed

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

class AudioTrackPlayer {
    private var track: AudioTrack? = null
    private var bufferSize: Int = 0
    private val TAG = "AUDIOTRACK_SYNC"

    fun createTrack() {
        bufferSize = AudioTrack.getMinBufferSize(NoteRange.sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT)
        track = AudioTrack(AudioManager.STREAM_MUSIC,
                NoteRange.sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM)
    }

    fun play() {
        if (track != null && track!!.state == AudioTrack.STATE_INITIALIZED &&
                track!!.playState != AudioTrack.PLAYSTATE_PLAYING) {
            track!!.play()
        }
    }

    fun pause() {
        if (track != null && track!!.state == AudioTrack.STATE_INITIALIZED &&
                track!!.playState == AudioTrack.PLAYSTATE_PLAYING) {
            track!!.pause()
            // Flushing while paused drops bytes that are queued but not yet played, so play
            // resumes with fresh writes only.
            track!!.flush()
        }
    }

    fun write(generatedSnd: ByteArray, length: Int) {
        try {
            // A null track makes the !! throw, and the catch below then builds one, so a first
            // write works even before createTrack.
            track!!.write(generatedSnd, 0, length)
        } catch (e: Exception) {
            // On any failure the track is rebuilt and the write is tried once more. A second
            // failure is thrown to the caller. The failed track is released first.
            track?.release()
            createTrack()
            track!!.write(generatedSnd, 0, length)
            e.printStackTrace()
        }
    }

    fun stop() {
        if (track != null && track!!.state == AudioTrack.STATE_INITIALIZED) {
            track!!.stop()
            track!!.release()
        }
    }

    fun flush() {
        track!!.flush()
    }
}
