/*
 * A frame layout that inflates a footer with an underlined terms text and a phrase containing an
 * inline favorite icon. All four constructors run setupViews. It wires the terms text to open a
 * fixed web page through an ACTION_VIEW intent and replaces the "@" marker in the phrase with a
 * drawable.
 */
package com.fennenex.utillibrary.CustomViews

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.R

/**
 * Footer with a link to the terms page and a phrase with a favorite icon
 */

class SSFooterView : FrameLayout {

    /**
     * A per-instance value, read by openTerms when the terms text is clicked.
     */
    val TERMS_URL = "https://m.lyricsite.example/aviso-legal.html"

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews(context)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        View.inflate(context, R.layout.ss_footer_view, this)
        // The inflated layout must contain TextViews with ids terms and s2_bh; if either is
        // missing, its cast throws during construction.
        val tv = this.findViewById(R.id.terms) as TextView
        tv.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // `context` here is the setupViews parameter captured by the listener.
                if (context != null) {
                    openTerms(context)
                }
            }
        })

        val spanFavorito = buildLinkedPhrase()
        val phrase = this.findViewById<View>(R.id.s2_bh) as TextView
        phrase.text = spanFavorito

        val terms = resources.getString(R.string.terms)
        val spannableTerms = SpannableString(terms)
        // The underline runs from 0 to the full length, so the whole terms text looks like a link.
        spannableTerms.setSpan(UnderlineSpan(), 0, spannableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.setText(spannableTerms)
        // The click listener handles navigation; the spannable holds no URL span for this movement
        // method to follow.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    // Replaces the "@" in the phrase with the favorite icon
    @SuppressLint("NewApi")
    private fun buildLinkedPhrase(): SpannableString {
        val phrase = resources.getString(R.string.s2_bh)
        val idx = phrase.indexOf("@")
        val favoritoDrawable = resources.getDrawable(R.drawable.icone_favorito)
        // ImageSpan draws within the drawable's bounds, which start at zero size, so they are set
        // to the intrinsic width and height.
        favoritoDrawable.setBounds(0, 0, favoritoDrawable.intrinsicWidth, favoritoDrawable.intrinsicHeight)
        val imgSpan = ImageSpan(favoritoDrawable, ImageSpan.ALIGN_BASELINE)
        val spanFavorito = SpannableString(phrase)
        // The span covers exactly one character. For a phrase like "Tap @ to save", idx is 4 and
        // the icon replaces the range 4 to 5.
        spanFavorito.setSpan(imgSpan, idx, idx + 1, 0)
        return spanFavorito
    }

    fun openTerms(context: Context) {
        // Any app that handles ACTION_VIEW for this web URI receives it; if no app does,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)))
    }
}
