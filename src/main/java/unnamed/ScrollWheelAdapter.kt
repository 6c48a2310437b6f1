package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Wheel of count cells, numbered up from NoteRange.min.
 */
class ScrollWheelAdapter(private var count: Int) : RecyclerView.Adapter<ScrollWheelAdapter.ScrollWheelHolder>() {
    private var cellSize: Int = 0
    private var gap: Int = 0

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Nothing is notified here, so the caller must refresh the list to show the new count.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    class ScrollWheelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: View
        val textView: TextView

        init {
            rootLayout = itemView.findViewById(R.id.scroll_wheel_cell_root)
            textView = itemView.findViewById(R.id.textview_scroll_wheel_cell)
        }
    }

    override fun onBindViewHolder(holder: ScrollWheelHolder, position: Int) {
        // Position 0 shows NoteRange.min. Each later cell adds one.
        holder.textView.text = (NoteRange.min + position).toString()
        // Uses the scroll_wheel dimensions, not the text_scroll_wheel ones.
        cellSize = holder.rootLayout.context.resources.getDimension(R.dimen.scroll_wheel_cell_size).toInt()
        gap = holder.rootLayout.context.resources.getDimension(R.dimen.scroll_wheel_gap).toInt()
        val params = holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Extra margin before the first cell and after the last one
        if (position == 0) {
            // A single cell is also the last one and gets the bottom margin too.
            params.bottomMargin = if (itemCount == 1) ((cellSize - gap) / 2.0).toInt() else 0
            // Half of cellSize minus gap. For example, 60 px and 10 px give 25 px.
            params.topMargin = ((cellSize - gap) / 2.0).toInt()
        } else if (position == itemCount - 1) {
            params.topMargin = 0
            params.bottomMargin = ((cellSize - gap) / 2.0).toInt()
        } else {
            // Recycled holders may carry an end margin, so middle cells must reset both margins.
            params.topMargin = 0
            params.bottomMargin = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollWheelHolder {
        val v = LayoutInflater.from(parent.context).inflate(
                R.layout.scroll_wheel_cell, parent, false)
        return ScrollWheelHolder(v)
    }
}
