/*
 * A FrameLayout button that swaps its label for a progress spinner while work is running. The
 * constructor calls readAttributes, which reads the XML attributes into the fields and then calls
 * setupViews. setupViews inflates the layout and applies those fields, so it must run after they
 * are set. setLoadAnimation and setLoadVisibility post their changes, so callers on any thread can
 * toggle the loading state.
 */
package com.fennenex.cifraclubpatrocine.CustomViews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fennenex.cifraclubpatrocine.R

class CustomLoadButton(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    var backgroundStyle: Drawable? = null
    var text: String? = ""
    lateinit var textButton: TextView
    lateinit var load: ProgressBar
    var textColor: Int? = null

    init {
        readAttributes(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupViews() {
        inflate(context, R.layout.custom_load_button, this)
        textButton = findViewById(R.id.text_button)
        load = findViewById(R.id.load)
        load.visibility = View.GONE
        text?.let {
            textButton.text = it
        }
        // null means no color was configured
        textColor?.let {
            textButton.setTextColor(it)
        }
        val customLayout: FrameLayout = findViewById(R.id.customButton)

        backgroundStyle?.let {
            customLayout.background = it
        }

        // Returning false leaves the touch unconsumed; lifting the finger calls this FrameLayout's
        // performClick, so a click listener set on the custom button fires.
        customLayout.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                performClick()
            }
            false
        }
    }

    fun readAttributes(attrs: AttributeSet) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomLoadButton)

        text = ta.getString(R.styleable.CustomLoadButton_text)
        backgroundStyle = ta.getDrawable(R.styleable.CustomLoadButton_backgroundStyle)
        // Guarded by hasValue so textColor stays null when the attribute is absent, and setupViews
        // then keeps the layout's own color.
        if (ta.hasValue(R.styleable.CustomLoadButton_textColor)) {
            textColor = ta.getInt(R.styleable.CustomLoadButton_textColor, -0x1)
        }

        // The TypedArray is recycled before setupViews, which only reads the copied fields.
        ta.recycle()
        setupViews()
    }

    fun setLoadAnimation(isLoading: Boolean) {
        // Posting to the main looper defers the change, so it is not visible right after this call
        // returns.
        Handler(Looper.getMainLooper()).post {
            // With no text configured, the label's visibility is left alone. INVISIBLE rather than
            // GONE keeps its space, so the button does not shrink while loading.
            text?.let {
                if (isLoading) {
                    textButton.visibility = View.INVISIBLE
                } else {
                    textButton.visibility = View.VISIBLE
                }
            }
            setLoadVisibility(isLoading)
            isClickable = !isLoading
        }
    }

    fun setLoadVisibility(visible: Boolean) {
        // Posted again on the progress bar, so this runs after any earlier queued view work.
        load.post {
            if (visible) {
                load.visibility = View.VISIBLE
            } else {
                load.visibility = View.GONE
            }
        }
    }
}
