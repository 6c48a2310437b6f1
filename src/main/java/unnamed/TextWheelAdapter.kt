/*
 * Feeds a wheel of cells numbered upward from NoteRange.minCount, its length tied to
 * NoteRange.maxCount. It reuses the text_scroll_wheel_cell layout and view ids that
 * RangeWheelAdapter uses, and pads only the first and last cells by half of cellSize minus gap.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class TextWheelAdapter : RecyclerView.Adapter<TextWheelAdapter.TextWheelHolder>() {
    /**
     * Reread from resources on each bind and kept only as the latest values.
     */
    private var cellSize: Int = 0
    private var gap: Int = 0

    override fun getItemCount(): Int {
        // One cell fewer than NoteRange.maxCount. With a count of 5, the cells read 2 to 5.
        return NoteRange.maxCount - 1
    }

    class TextWheelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: View
        val textView: TextView

        init {
            rootLayout = itemView.findViewById(R.id.text_scroll_wheel_root)
            textView = itemView.findViewById(R.id.text_scroll_wheel_cell)
        }
    }

    override fun onBindViewHolder(holder: TextWheelHolder, position: Int) {
        // Position 0 shows NoteRange.minCount.
        holder.textView.text = (position + NoteRange.minCount).toString()
        cellSize = holder.rootLayout.context.resources.getDimension(R.dimen.text_scroll_wheel_cell_size).toInt()
        gap = holder.rootLayout.context.resources.getDimension(R.dimen.text_scroll_wheel_gap).toInt()
        val params = holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Extra margin before the first cell and after the last one
        if (position == 0) {
            params.bottomMargin = 0
            // Example: a 48 px cell with an 8 px gap gives a 20 px top margin here.
            params.topMargin = ((cellSize - gap) / 2.0).toInt()
        } else if (position == itemCount - 1) {
            params.topMargin = 0
            params.bottomMargin = ((cellSize - gap) / 2.0).toInt()
        } else {
            // Both margins are reset, since a recycled holder may still hold an end cell's
            // padding.
            params.topMargin = 0
            params.bottomMargin = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextWheelHolder {
        val v = LayoutInflater.from(parent.context).inflate(
                R.layout.text_scroll_wheel_cell, parent, false)
        return TextWheelHolder(v)
    }
}
