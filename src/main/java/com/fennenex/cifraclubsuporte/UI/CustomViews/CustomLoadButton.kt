/*
 * Shows a button-like frame whose title gives way to a progress spinner while work runs.
 * Construction reads the styled attributes and then inflates the child layout, so the three view
 * references are set before any public method is called. Callers switch loading with
 * setLoadAnimation and interactivity with setCustomButtonState.
 */
package com.fennenex.cifraclubsuporte.UI.CustomViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fennenex.cifraclubsuporte.R

class CustomLoadButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var customButton: FrameLayout
    lateinit var load: ProgressBar
    lateinit var title: TextView
    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in source
     * order, so these null defaults are applied before readAttributes fills them in.
     */
    private var text: String? = null
    private var background: Drawable? = null
    var textColor: Int? = null

    init {
        readAttributes(attrs)
    }

    private fun initViews() {
        inflate(context, R.layout.custom_load_button, this)
        customButton = findViewById(R.id.custom_button_enviar)
        load = findViewById(R.id.load)
        title = findViewById(R.id.finalize_text)

        load.visibility = View.GONE

        text?.let {
            title.text = it
        } ?: run {
            title.visibility = View.GONE
        }

        background?.let {
            customButton.background = it
        }

        textColor?.let {
            title.setTextColor(it)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadButton)

        text = typedArray.getString(R.styleable.CustomLoadButton_text)
        background = typedArray.getDrawable(R.styleable.CustomLoadButton_background)
        // Because of the white default, textColor is non-null after construction, and initViews
        // always applies a colour to the title.
        textColor = typedArray.getInt(R.styleable.CustomLoadButton_textColor, Color.WHITE)

        typedArray.recycle()
        initViews()
    }
    fun setCustomButtonState(state: Boolean){
        isEnabled = state
        isClickable = state
        isFocusable = state
        customButton.isEnabled = state
    }
    fun setLoadAnimation(state: Boolean) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (text != null) {
                    if (state) {
                        // INVISIBLE, not GONE, keeps the title's space so the button keeps its
                        // size while the spinner shows.
                        title.visibility = View.INVISIBLE
                    } else {
                        title.visibility = View.VISIBLE
                    }
                }

                setLoadVisibility(state)

                // Taps are ignored while loading and accepted again once loading ends.
                isClickable = !state
            }

        })
    }

    fun setLoadVisibility(enabled: Boolean) {
        // Posting to the spinner's queue lets this be called from any thread. Through
        // setLoadAnimation, it runs one message after the title change.
        load.post(object : Runnable {
            override fun run() {
                if (enabled) {
                    load.visibility = View.VISIBLE
                } else {
                    load.visibility = View.GONE
                }
            }
        })
    }

    fun setTextColor(color: Int) {
        title.setTextColor(color)
    }
}
