/*
 * Runs a metronome as an Android service: a background thread turns a rhythm of SoundBank sounds
 * into one audio buffer per beat and writes it to an AudioTrackPlayer, while an ongoing
 * notification shows the tempo and a play/pause button. Clients bind through LocalBinder, call
 * startPlaybackThread once, then call startPlayback with a rhythm, which sets isPlaying and lets
 * the thread's idle loop enter playLoop. setBpm changes the beat size from the next beat on;
 * stopPlayback either pauses at once or lets the current beat finish; stop ends the thread. After
 * each beat is built, playLoop pushes the tempo to RhythmMarkView so its animation follows the
 * audio.
 */
package com.fennenex.metronomo.Backend.Audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.widget.RemoteViews
import com.fennenex.metronomo.CustomView.RhythmMarkView
import com.fennenex.metronomo.R
import unnamed.AudioTrackPlayer
import unnamed.NoteRange
import unnamed.SoundBank
import android.support.v4.app.NotificationCompat
import java.util.Timer

class MetronomePlayer: Service() {

    /**
     * Returned by onBind, so a client in the same process can reach this instance through
     * getService.
     */
    private var binder: IBinder = LocalBinder()

    private var remoteViews: RemoteViews? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private val NOTIFICATION_ID = 999
    private val beatFormat = "%d"
    private val CHANNEL_ID = "METRONOMO_PLAYER"

    /**
     * Cleared by stop() on the caller's thread and read by the playback thread, which leaves its
     * loop once it sees false.
     */
    @Volatile private var isRunning = true
    /**
     * Set by startPlayback and stopPlayback on the caller's thread, and cleared by playLoop itself
     * once a pending stop completes.
     */
    @Volatile var isPlaying = false
        private set
    private var timer = Timer()

    private var bpm = 40
    private val samplesPerSecond = NoteRange.sampleRate

    /**
     * Byte length of one beat at the current bpm; playLoop reads it once at the start of each
     * beat.
     */
    private var bufferSize: Int = 0
    /**
     * Byte length of the first sound of the first bank, set in startPlayback; padding is computed
     * as if every sound had this length.
     */
    private var bufferLength = 1000
    private var paddingSize: Int = 0
    /**
     * Banks are played in order: each bank's sounds play one after another, then the next bank
     * follows, wrapping back to the first.
     */
    private var rhythmSequence: ArrayList<SoundBank>? = null

    private val audioTrack = AudioTrackPlayer()
    private val bufferBytes: Int
    private val buffer: ByteArray

    /**
     * Set by stopPlayback(false) so that playLoop writes the beat it is building in full before it
     * clears isPlaying.
     */
    @Volatile private var pendingStop = false

    init {
        audioTrack.createTrack()
        // sized for the longest beat
        val beatDuration = 60.0 / NoteRange.min
        // Two bytes per sample. bufferSize must never exceed this, so a bpm below
        // NoteRange.min would overrun buffer. E.g. 44100 samples/s and a 30 bpm minimum give
        // 2 s × 44100 × 2 = 176400 bytes.
        bufferBytes = (beatDuration * samplesPerSecond).toInt() * 2

        buffer = ByteArray(bufferBytes)
    }

    companion object {
        /**
         * Sleep between polls of the playback thread while nothing is playing.
         */
        var sleepMillis: Long = 16
        var fromServiceKey = "FromService"
        var actionName = "play_metronomo"
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        fun getService(): MetronomePlayer {
            return this@MetronomePlayer
        }
    }
    /**
     * Receives the notification button's broadcast and re-sends it as an implicit broadcast with
     * actionName, for whichever receiver registered that action.
     */
    class PlayPauseButtonListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            context.sendBroadcast(Intent(MetronomePlayer.actionName))
        }
    }

    /**
     * The track is stopped here and is only recreated by the next startPlaybackThread.
     */
    fun stop() {
        isRunning = false
        isPlaying = false
        audioTrack.stop()
    }

    /**
     * Splits one beat evenly among the first bank's sounds: each slot holds one sound plus
     * paddingSize bytes of silence. At 44100 samples/s and 120 bpm, bufferSize is 0.5 × 44100 × 2
     * = 44100 bytes; four sounds of 2000 bytes give 11025 − 2000 = 9025, which is lowered to the
     * even 9024. Without a usable rhythm the sizes keep their previous values.
     */
    private fun updateBufferSizes() {
        if (rhythmSequence == null
            || rhythmSequence!!.size == 0
            || rhythmSequence!![0] == null
            || rhythmSequence!![0].sounds == null) return

        val beatDuration = 60.0 / bpm
        bufferSize = (beatDuration * samplesPerSecond).toInt() * 2
        paddingSize = (bufferSize / rhythmSequence!![0].sounds!!.size) - bufferLength

        // Negative padding means the sound is longer than its slot. An odd count would start the
        // next sound off its two-byte sample boundary.
        if (paddingSize < 0) {
            paddingSize = 0
        } else if (paddingSize % 2 == 1) {
            paddingSize--
        }
    }

    /**
     * The new sizes take effect at the next beat, since playLoop copies bufferSize and paddingSize
     * when a beat starts. While playing, this relies on showNotification having run, because
     * updateBpmText dereferences remoteViews.
     */
    fun setBpm(bpm: Int) {
        this.bpm = bpm
        updateBufferSizes()
        if (isPlaying) {
            updateBpmText()
        }
    }

    /**
     * With pause = true, filling stops at once and the track pauses. With pause = false, only
     * pendingStop is set, so the beat in progress is still written and playLoop then ends. Either
     * way the icon switches to play before any cancel.
     */
    fun stopPlayback(pause: Boolean, keepNotification: Boolean) {
        if (remoteViews != null) {
            remoteViews!!.setImageViewResource(R.id.play_pause_button, R.drawable.play_notification_icon)
            updateNotification()
        }

        if (!keepNotification) {
            cancelNotification()
        }

        // A cancelled Timer cannot schedule again, so a fresh one replaces it.
        timer.cancel()
        timer.purge()
        timer = Timer()

        when(pause) {
            true -> {
                isPlaying = false
                audioTrack.pause()
            }
            false -> pendingStop = true
        }
    }

    /**
     * The notification is shown even when the rhythm is unusable and the method returns early.
     */
    fun startPlayback(rhythm: ArrayList<SoundBank>?) {
        showNotification()

        if (remoteViews != null) {
            remoteViews!!.setImageViewResource(R.id.play_pause_button, R.drawable.pause_notification_icon)
            updateNotification()
        }

        if (rhythm == null
            || rhythm.size == 0
            || rhythm[0] == null
            || rhythm[0].sounds == null) return

        audioTrack.play()

        rhythmSequence = rhythm

        bufferLength = rhythm[0].sounds!![0].size
        updateBufferSizes()

        // isPlaying is set only after the sizes are computed, so the playback thread's next poll
        // enters playLoop with them in place.
        isPlaying = true
        pendingStop = false
    }

    private var notificationManager: NotificationManager? = null

    /**
     * updateNotification, showNotification, setNotificationPlaying and cancelNotification all
     * dereference notificationManager, so they depend on this having run.
     */
    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Each call starts a new thread.
     */
    fun startPlaybackThread() {
        // The started service outlives an activity whose fragment stopped it, so a stopped player
        // gets a new track and runs again for the next activity.
        if (!isRunning) {
            audioTrack.createTrack()
            isRunning = true
        }
        val playbackThread = object : Thread() {
            override fun run() {
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                    // Idles in sleepMillis steps while not playing. The thread exits once stop()
                    // clears isRunning.
                    while (!Thread.interrupted() && isRunning) {
                        if (isPlaying) {
                            playLoop()
                        }

                        Thread.sleep(sleepMillis)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        playbackThread.start()
    }
    /**
     * Runs on the playback thread and builds one beat per pass: sounds and padding are copied into
     * buffer until bufferSize bytes are filled, then the whole buffer is written. Bank index i and
     * sound index j carry over between beats, so the pattern continues, but they start at 0 on
     * each call, so resumed playback begins from the first sound. With the 44100-byte beat above,
     * four 2000-byte sounds plus 9024 bytes of padding each fill 44096 bytes. The next sound does
     * not fit, the last 4 bytes are zeroed, and that sound opens the next beat.
     */
    private fun playLoop() {
        audioTrack.play()
        pendingStop = false
        var i = 0
        var j = 0
        do {
            var offset = 0
            val size = this@MetronomePlayer.bufferSize
            val padding = this@MetronomePlayer.paddingSize
            // The isPlaying check lets a pause from stopPlayback end the filling of a beat early.
            while (offset < size && isPlaying) {
                // A sound that no longer fits the remaining space is not copied; the rest of the
                // beat is silence.
                if (offset + rhythmSequence!![i].sounds!![j].size <= size) {
                    var m = 0
                    for (k in offset..(offset + rhythmSequence!![i].sounds!![j].size) - 1) {
                        buffer[k] = rhythmSequence!![i].sounds!![j][m]
                        m++
                    }
                    // After each sound, j moves on; past a bank's last sound it wraps to 0 and i
                    // moves to the next bank, wrapping at the end of the sequence.
                    j++
                    offset += rhythmSequence!![i].sounds!![j - 1].size
                    if (j >= rhythmSequence!![i].sounds!!.size) {
                        j = 0
                        i++
                        i %= rhythmSequence!!.size
                    }
                } else {
                    buffer.fill(0, offset, size)
                    offset = size
                }
                // Silence follows each sound, cut short at the end of the beat.
                for (m in 0..(padding) - 1) {
                    if (offset >= size) {
                        break
                    }

                    offset++
                    buffer[offset - 1] = 0
                }
            }
            // Queues this beat's interval for RhythmMarkView, which takes one queued interval each
            // time its highlight advances.
            RhythmMarkView.pushTempo(bpm)
            audioTrack.write(buffer, size)
            // Checked after the write, so a requested stop still plays the beat just built.
            if (pendingStop) {
                isPlaying = false
            }

        } while (isPlaying)

        // Leaving the loop pauses the track; the next playLoop resumes it with play.
        audioTrack.pause()
        pendingStop = false
    }

    /**
     * Requires showNotification to have created notificationBuilder.
     */
    fun updateNotification() {
        val notification = notificationBuilder!!.setContent(remoteViews).build()
        notificationManager!!.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Only called on API 26 and later, where notifications need a channel. The channel has low
     * importance and private lock-screen visibility.
     */
    private fun createChannel(channelId: String, channelName: String) {
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
    }

    fun updateBpmText() {
        remoteViews!!.setTextViewText(R.id.metro_bpm, String.format(beatFormat, bpm))
        updateNotification()
    }

    /**
     * The notification is rebuilt on every start, with the pause icon because it is shown when
     * playback begins. The button's PendingIntent targets PlayPauseButtonListener.
     */
    fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_ID, resources.getString(R.string.notification_channel_title))
        }

        Bundle().putBoolean(fromServiceKey, true)

        remoteViews = RemoteViews(packageName, R.layout.metronome_controller)
        remoteViews!!.setTextViewText(R.id.metro_bpm, String.format(beatFormat, bpm))
        remoteViews!!.setImageViewResource(R.id.play_pause_button, R.drawable.pause_notification_icon)

        val pendingIntent = PendingIntent.getBroadcast(this, 0, Intent(this, PlayPauseButtonListener::class.java), 0)
        remoteViews!!.setOnClickPendingIntent(R.id.play_pause_button, pendingIntent)

        // Ongoing and not auto-cancelled, so the user cannot swipe it away while it shows.
        notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.viola_icon)
            .setContent(remoteViews)
            .setOngoing(true)
            .setAutoCancel(false)
        notificationManager!!.notify(NOTIFICATION_ID, notificationBuilder!!.build())
    }

    /**
     * Does nothing until showNotification has built notificationBuilder.
     */
    fun setNotificationPlaying(playing: Boolean) {
        if (notificationBuilder != null) {
            notificationBuilder!!.setOngoing(playing)

            val notification = notificationBuilder!!.build()
            notificationManager!!.notify(NOTIFICATION_ID, notification)
        }
    }

    fun cancelNotification() {
        notificationManager!!.cancel(NOTIFICATION_ID)
    }

    /**
     * Removes the notification so that it does not outlive the service.
     */
    override fun onDestroy() {
        cancelNotification()
        super.onDestroy()
    }

}
