/*
 * A text view that reads a start color, an end color and a font resource from XML attributes,
 * applies that font, and paints its text with a linear gradient. The constructor loads the
 * attributes once, and each layout that changes the bounds rebuilds the gradient from the stored
 * color strings.
 */
package com.fennenex.utillibrary.CustomViews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import unnamed.ColorDefaults
import unnamed.FontResources
import unnamed.GradientTextViewStyleable

class GradientTextView : TextView {
    var startColor = ColorDefaults.DEFAULT_START_COLOR.toString()
    var endColor   = ColorDefaults.DEFAULT_END_COLOR.toString()
    var fontResId  = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs);
    }

    fun loadAttributes(attrs: AttributeSet) {
        val array : TypedArray = getContext().obtainStyledAttributes(attrs, GradientTextViewStyleable.ATTRS, 0, 0);

        try {
            // An absent attribute yields null, so the existing default is kept.
            startColor = array.getString(GradientTextViewStyleable.START_COLOR) ?: startColor
            endColor   = array.getString(GradientTextViewStyleable.END_COLOR) ?: endColor
            fontResId  = array.getResourceId(GradientTextViewStyleable.FONT, 0)

        } finally {
            // Recycling in finally releases the array even when a read throws.
            array.recycle()
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                // When the font attribute is absent, fontResId is 0, and any load failure is
                // caught below, so the current typeface stays.
                typeface = FontResources.getTypeface(context, fontResId)
            }
        } catch (e: Exception) {
            // A font that cannot be loaded is ignored
            if (e.message != null) {
                e.message!!
            }
        }
    }

    @SuppressLint("DrawAllocation")
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The gradient spans the view's size, so it is rebuilt only when the bounds change. For a
        // 200 by 50 view, it runs diagonally from (0,0) to (200,50).
        if (changed) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, and
            // nothing here catches it.
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
            setTextColor(Color.parseColor(startColor));
        }
    }
}
