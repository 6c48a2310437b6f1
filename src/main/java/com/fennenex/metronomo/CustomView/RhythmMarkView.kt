/*
 * Draws one numbered circle per RhythmMark, coloured by its state, and while animating highlights
 * the current beat in step with the audio. Fewer than 8 marks form one centred row. With 8 or
 * more, a top row of round(n/2) circles sits above a bottom row shifted half a step right, and
 * onTouchEvent repeats the same geometry to report which circle was tapped. Timing runs in onDraw:
 * startAnimation sets a beat interval, and each frame adds its elapsed time. Whenever a whole
 * interval has passed, the highlight moves on and the next interval is taken from the queue that
 * MetronomePlayer fills through pushTempo.
 */
package com.fennenex.metronomo.CustomView

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fennenex.metronomo.R
import unnamed.RhythmMark
import android.support.v4.content.ContextCompat
import java.util.Stack

class RhythmMarkView: View {

    /**
     * Receives the zero-based index of the tapped circle.
     */
    interface OnNoteSelectListener {
        fun onNoteSelected(position: Int)
    }

    /**
     * Radius, stroke width and spacing are in pixels, read from dimension resources.
     */
    private var radius: Int = 0
    private var strokeWidth: Int = 0
    private var spacing: Int = 0
    private var textHeight: Int = 0

    private var normalColor = 0
    private var activatedColor = 0
    private var muteColor = 0
    private var selectedColor = 0

    private var normalTextColor = 0
    private var activatedTextColor = 0
    private var muteTextColor = 0
    private var selectedTextColor = 0

    private var circlePaint = Paint()
    private var textPaint = Paint()

    private var rhythmMarks = ArrayList<RhythmMark>()

    private var listener: OnNoteSelectListener? = null

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initPaints()
    }

    private fun initPaints() {
        val diameter = resources.getDimension(R.dimen.rhythmmark_size).toDouble()
        radius = (diameter / 2).toInt()
        strokeWidth = resources.getDimension(R.dimen.rhythmmark_stroke_width).toInt()
        spacing = resources.getDimension(R.dimen.rhythmmark_spacing).toInt()

        normalColor = ContextCompat.getColor(context, R.color.rhythm_mark_normal)
        activatedColor = ContextCompat.getColor(context, R.color.rhythm_mark_activated)
        muteColor = ContextCompat.getColor(context, R.color.rhythm_mark_mute)
        selectedColor = ContextCompat.getColor(context, R.color.rhythm_mark_selected)

        normalTextColor = ContextCompat.getColor(context, R.color.rhythm_mark_normal_text)
        activatedTextColor = ContextCompat.getColor(context, R.color.rhythm_mark_activated_text)
        muteTextColor = ContextCompat.getColor(context, R.color.rhythm_mark_mute_text)
        selectedTextColor = ContextCompat.getColor(context, R.color.rhythm_mark_selected_text)

        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        circlePaint.setStrokeWidth(strokeWidth.toFloat())

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        textPaint.setStyle(Paint.Style.FILL)
        // The text size is 1.7 × radius, which is 0.85 of the diameter.
        textPaint.setTextSize((radius.toDouble() * 1.7).toFloat())
        textPaint.setTextAlign(Paint.Align.CENTER)
        val ourissanga = Typeface.createFromAsset(context.assets, "fonts/ourissanga_condensed.ttf")
        textPaint.setTypeface(ourissanga)

        // Absolute ascent minus descent; adding half of it to a circle's centre y gives the
        // baseline that centres the digits vertically.
        textHeight = (Math.abs(textPaint.ascent()) - textPaint.descent()).toInt()
    }

    fun setOnNoteSelectListener(listener: OnNoteSelectListener?) {
        this.listener = listener
    }

    /**
     * The list is kept by reference, not copied. postInvalidate allows this call from any thread.
     */
    fun setRhythmMarkArray(rhythmMarkArray: ArrayList<RhythmMark>) {
        rhythmMarks = rhythmMarkArray
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            // Size of the top row when there are two rows: 9 marks give round(4.5) = 5 on top and
            // 4 below, while 8 marks give 4 and 4.
            val circleCenter = Math.round(rhythmMarks.size / 2.0).toInt()
            val destination: Int
            if (rhythmMarks.size < 8) {
                // x of the first centre, chosen to centre a single row. Width 1000, radius 20,
                // spacing 10 and 4 marks give a row 190 pixels wide, so 500 − 95 + 20 = 425, with
                // centres at 425, 475, 525 and 575.
                destination = (measuredWidth / 2) - (radius * 2 * rhythmMarks.size + spacing * (rhythmMarks.size - 1)) / 2 + radius
            } else {
                if (rhythmMarks.size % 2 == 1) {
                    // With an odd count the top row is the longer one, so centring it centres both
                    // rows.
                    destination = measuredWidth / 2 - (radius * 2 * circleCenter + spacing * (circleCenter - 1)) / 2 + radius
                } else {
                    // With an even count, the width used is half a step more than the top row,
                    // matching the bottom row's half-step shift. For 8 marks with the numbers
                    // above, this is 500 − 215 / 2 + 20 = 412, and the bottom row starts at 437.
                    destination = ((measuredWidth / 2) - ((circleCenter.toDouble() + 0.5) * (2 * radius.toDouble()) + (circleCenter.toDouble() - 0.5) * spacing.toDouble()) / 2.0 + radius.toDouble()).toInt()
                }
            }

            for (i in 0 until rhythmMarks.size) {
                var cx: Float
                var cy: Float
                if (rhythmMarks.size < 8) {
                    cx = (destination + i * (radius * 2 + spacing)).toFloat()
                    cy = (measuredHeight / 2.0).toFloat()
                } else {
                    // Top-row centres sit one radius above the middle line. Bottom-row centres sit
                    // one radius below it, half a step right of the top row.
                    if (i < circleCenter) {
                        cx = (destination + i * (radius * 2 + spacing)).toFloat()
                        cy = (measuredHeight / 2 - radius).toFloat()
                    } else {
                        cx = (destination.toDouble() + (i.toDouble() - circleCenter + 0.5) * (2 * radius.toDouble() + spacing.toDouble())).toFloat()
                        cy = (measuredHeight / 2 + radius).toFloat()
                    }
                }

                // The first circle whose centre lies within one radius of the touch wins.
                val distance = Math.sqrt(Math.pow((cx - event.x).toDouble(), 2.0) + Math.pow((cy - event.y).toDouble(), 2.0))
                if (distance < radius) {
                    listener?.onNoteSelected(i)
                    break
                }
            }
        }

        invalidate()
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        debugPaint.setColor(0xFFCC3300.toInt())
        debugPaint.setTextSize(50f)
        frameCount++

        if (startTime == -1L) {
            // Set here only if startAnimation has not set it already.
            startTime = System.currentTimeMillis()
        }
        now = System.currentTimeMillis()
        elapsed = now - startTime

        // Timing runs on every draw, animating or not, so activeIndex and the queued intervals
        // also advance on redraws after stopAnimation.
        if (lastFrameTime != -1L) {
            deltaTime = now - lastFrameTime
            elapsedSinceBeat += deltaTime.toDouble()
            // At 120 bpm the interval is 500 ms: 490 ms so far plus a 16 ms frame gives 506, so
            // the highlight moves on and 6 ms carry over. Only one beat advances per frame,
            // however late the frame is.
            if (elapsedSinceBeat > beatIntervalMs) {
                // no highlight when a whole beat was skipped between frames
                flashOn = elapsedSinceBeat < beatIntervalMs * 2
                elapsedSinceBeat -= beatIntervalMs
                // Wraps to the first mark after the last one.
                activeIndex = (activeIndex + 1) % rhythmMarks.size
                // The oldest pushed interval is taken first, in the order the beats were written;
                // with none queued the current interval repeats.
                if (!intervalStack.empty()) {
                    beatIntervalMs = intervalStack.removeAt(0)
                }
            }
        }

        // Same layout as onTouchEvent; the two must match for taps to land on the drawn circles.
        val circleCenter = Math.round(rhythmMarks.size / 2.0).toInt()
        val destination: Int
        if (rhythmMarks.size < 8) {
            destination = (measuredWidth / 2) - (radius * 2 * rhythmMarks.size + spacing * (rhythmMarks.size - 1)) / 2 + radius
        } else {
            if (rhythmMarks.size % 2 == 1) {
                destination = measuredWidth / 2 - (radius * 2 * circleCenter + spacing * (circleCenter - 1)) / 2 + radius
            } else {
                destination = ((measuredWidth / 2) - ((circleCenter.toDouble() + 0.5) * (2 * radius.toDouble()) + (circleCenter.toDouble() - 0.5) * spacing.toDouble()) / 2.0 + radius.toDouble()).toInt()
            }
        }

        // While flashOn is false, every circle gets its plain state colour.
        if (flashOn) {
            for (i in 0 until rhythmMarks.size) {
                // Only the active circle of a running animation takes the selected colours.
                if (activeIndex == i && animating) {
                    circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)
                    circlePaint.setColor(selectedColor)
                    textPaint.setColor(selectedTextColor)
                } else {
                    when (rhythmMarks[i]) {
                        RhythmMark.ACTIVATED -> {
                            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)
                            circlePaint.setColor(activatedColor)
                            textPaint.setColor(activatedTextColor)
                        }
                        RhythmMark.MUTE -> {
                            // Muted marks are drawn as outlines only.
                            circlePaint.setStyle(Paint.Style.STROKE)
                            circlePaint.setColor(muteColor)
                            textPaint.setColor(muteTextColor)
                        }
                        else -> {
                            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)
                            circlePaint.setColor(normalColor)
                            textPaint.setColor(normalTextColor)
                        }
                    }
                }

                var cx: Float
                var cy: Float
                if (rhythmMarks.size < 8) {
                    cx = (destination + i * (radius * 2 + spacing)).toFloat()
                    cy = (measuredHeight / 2.0).toFloat()
                } else {
                    if (i < circleCenter) {
                        cx = (destination + i * (radius * 2 + spacing)).toFloat()
                        cy = (measuredHeight / 2 - radius).toFloat()
                    } else {
                        cx = (destination.toDouble() + (i.toDouble() - circleCenter + 0.5) * (2 * radius.toDouble() + spacing.toDouble())).toFloat()
                        cy = (measuredHeight / 2 + radius).toFloat()
                    }
                }
                canvas.drawCircle(cx, cy, radius.toFloat(), circlePaint)
                // Labels are 1-based.
                canvas.drawText((i + 1).toString() + "", cx, (cy.toDouble() + textHeight.toDouble() / 2.0).toFloat(), textPaint)
            }
        } else {
            for (i in 0 until rhythmMarks.size) {
                when (rhythmMarks[i]) {
                    RhythmMark.ACTIVATED -> {
                        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)
                        circlePaint.setColor(activatedColor)
                        textPaint.setColor(activatedTextColor)
                    }
                    RhythmMark.MUTE -> {
                        circlePaint.setStyle(Paint.Style.STROKE)
                        circlePaint.setColor(muteColor)
                        textPaint.setColor(muteTextColor)
                    }
                    else -> {
                        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)
                        circlePaint.setColor(normalColor)
                        textPaint.setColor(normalTextColor)
                    }
                }

                var cx: Float
                var cy: Float
                if (rhythmMarks.size < 8) {
                    cx = (destination + i * (radius * 2 + spacing)).toFloat()
                    cy = (measuredHeight / 2.0).toFloat()
                } else {
                    if (i < circleCenter) {
                        cx = (destination + i * (radius * 2 + spacing)).toFloat()
                        cy = (measuredHeight / 2 - radius).toFloat()
                    } else {
                        cx = (destination.toDouble() + (i.toDouble() - circleCenter + 0.5) * (2 * radius.toDouble() + spacing.toDouble())).toFloat()
                        cy = (measuredHeight / 2 + radius).toFloat()
                    }
                }
                canvas.drawCircle(cx, cy, radius.toFloat(), circlePaint)
                canvas.drawText((i + 1).toString() + "", cx, (cy.toDouble() + textHeight.toDouble() / 2.0).toFloat(), textPaint)
            }
        }

        lastFrameTime = now

        // Requesting the next frame here keeps the timing loop going while animating.
        if (animating) {
            invalidate()
        }
    }

    private var debugPaint = Paint()
    private var frameCount = 0
    /**
     * Milliseconds since the highlight last moved.
     */
    private var elapsedSinceBeat = 0.0
    private var activeIndex = 0
    private var animating = false

    /**
     * False from a beat that followed a skipped beat until the next advance, which suppresses the
     * highlight.
     */
    private var flashOn = true

    /**
     * -1 marks a time that has not been taken yet.
     */
    private var startTime = -1L
    private var now = -1L
    private var lastFrameTime = -1L
    private var deltaTime = -1L
    private var elapsed = -1L

    private var lastIndex = -1

    /**
     * The interval in ms is 60000 / bpm, so 120 bpm gives 500. The counters reset so the first
     * beat highlights index 0 from now on; intervals already queued by pushTempo stay queued.
     * postInvalidate allows calls from any thread.
     */
    fun startAnimation(bpm: Int) {
        beatIntervalMs = 1000.0 / (bpm.toDouble() / 60.0)
        animating = true
        frameCount = 0
        now = -1L
        lastFrameTime = -1L
        deltaTime = -1L
        elapsed = -1L
        lastIndex = -1
        elapsedSinceBeat = 0.0
        activeIndex = 0
        startTime = System.currentTimeMillis()
        lastFrameTime = startTime
        postInvalidate()
    }

    /**
     * Ends the redraw loop. It uses invalidate, so it must be called on the UI thread.
     */
    fun stopAnimation() {
        animating = false
        invalidate()
    }

    /**
     * Shared by every RhythmMarkView: the playback thread pushes one interval per written beat,
     * and onDraw takes one each time it advances a beat.
     */
    companion object {
        private var intervalStack = Stack<Double>()
        /**
         * Current beat interval in ms, replaced by startAnimation and by queued intervals.
         */
        private var beatIntervalMs = 1000.0
        private var noBeatInterval = -1.0

        /**
         * Queues 60000 / bpm ms, so 90 bpm gives 666.7.
         */
        fun pushTempo(bpm: Int) {
            intervalStack.push(1000.0 / (bpm.toDouble() / 60.0))
        }
    }

}
