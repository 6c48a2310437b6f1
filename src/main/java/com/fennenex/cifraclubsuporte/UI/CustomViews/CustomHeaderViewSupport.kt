package com.fennenex.cifraclubsuporte.UI.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Header area of the support screens; setView puts the screen's own header row in it.
 */
class CustomHeaderViewSupport(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    fun setView(view: View) {
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
