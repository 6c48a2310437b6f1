/*
 * A button-like frame that shows a title or, while loading, a progress spinner. The constructor
 * reads the text attribute and then inflates the layout, so title and load are ready once
 * construction ends. setLoadAnimation swaps the title for the spinner and blocks clicks until
 * loading stops. setButtonEnabled sets the enabled state and the background colour.
 */
package com.fennenex.loginccid.CustomView

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fennenex.loginccid.R
import unnamed.LoginManager

class CustomLoadButton : FrameLayout {
    var textString: String? = null
    lateinit var load: ProgressBar
    lateinit var title: TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun setLoadVisibility(loadAnimation: Boolean) {
        load.post{
            if (loadAnimation) {
                load.visibility = View.VISIBLE
            } else {
                load.visibility = View.GONE
            }
        }
    }

    fun inflateViews() {
        inflate(context, R.layout.custom_load_button, this)
        load = findViewById(R.id.load)
        title = findViewById(R.id.finalize_text)

        // The spinner starts hidden, and without text the title is removed from the layout as
        // well.
        load.visibility = View.GONE

        if (textString != null) {
            title.text = textString
        } else {
            title.visibility = View.GONE
        }

    }

    fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadButton)

        textString = typedArray.getString(R.styleable.CustomLoadButton_text)

        typedArray.recycle()

        // Inflation must come after textString is read, because inflateViews decides from it
        // whether the title is shown.
        inflateViews()
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled

        if (enabled) {
            // Uses the login colour scheme's primary colour when a scheme is set, otherwise the
            // enabled colour resource.
            val color =
                LoginManager.getInstance().getColorScheme()?.getPrimaryColor() ?: resources.getColor(R.color.buttonEnabled)
            setBackgroundColor(color)
        } else {
            setBackgroundColor(resources.getColor(R.color.neutral))
        }
    }

    fun setLoadAnimation(loadAnimation: Boolean) {
        // Posting to the main looper lets callers start or stop loading from any thread.
        Handler(Looper.getMainLooper()).post {
            // The title is only toggled when text exists; otherwise it stays GONE from inflation.
            if (textString != null) {
                if (loadAnimation) {
                    // INVISIBLE keeps the title's space, so the button keeps its size while the
                    // spinner shows.
                    title.visibility = View.INVISIBLE
                } else {
                    title.visibility = View.VISIBLE
                }
            }

            // setLoadVisibility posts again, so the spinner changes one message after the title
            // does.
            setLoadVisibility(loadAnimation)
            isClickable = !loadAnimation
        }
    }
}
