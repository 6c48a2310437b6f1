package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Background of an input field: a rounded box whose border colour follows the field's state
 * (R.attr.stateFocused, stateInvalid, otherwise neutral).
 */
object InputBackgrounds {
    fun create(background: Int, neutral: Int, focused: Int, error: Int, borderPx: Int, radius: Float): Drawable {
        fun box(border: Int) = GradientDrawable().apply {
            setColor(background)
            setStroke(borderPx, border)
            cornerRadius = radius
        }
        return StateListDrawable().apply {
            addState(intArrayOf(R.attr.stateFocused), box(focused))
            addState(intArrayOf(R.attr.stateInvalid), box(error))
            addState(intArrayOf(), box(neutral))
        }
    }
}
