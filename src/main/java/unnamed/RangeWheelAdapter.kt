/*
 * Feeds a number wheel whose cells show each integer from rangeStart through rangeEnd inclusive, 0
 * to 60 by default. setRange changes the bounds without notifying the RecyclerView, so the caller
 * has to refresh it. Each bind writes the cell's number and resets its margins, padding only the
 * two outer ends of the list.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class RangeWheelAdapter : RecyclerView.Adapter<RangeWheelAdapter.RangeWheelHolder>() {
    private var rangeStart = 0
    private var rangeEnd = 60
    private var cellSize: Int = 0
    private var gap: Int = 0

    override fun getItemCount(): Int {
        // Both ends count, so the default 0 to 60 gives 61 cells.
        return rangeEnd - rangeStart + 1
    }

    fun setRange(start: Int, end: Int) {
        rangeStart = start
        rangeEnd = end
    }

    class RangeWheelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: View
        val textView: TextView

        init {
            rootLayout = itemView.findViewById(R.id.text_scroll_wheel_root)
            textView = itemView.findViewById(R.id.text_scroll_wheel_cell)
        }
    }

    override fun onBindViewHolder(holder: RangeWheelHolder, position: Int) {
        holder.textView.text = (rangeStart + position).toString()
        // Dimensions are reread on every bind; the fields only hold the latest values.
        cellSize = holder.rootLayout.context.resources.getDimension(R.dimen.text_scroll_wheel_cell_size).toInt()
        gap = holder.rootLayout.context.resources.getDimension(R.dimen.text_scroll_wheel_gap).toInt()
        val params = holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Extra margin before the first cell and after the last one
        if (position == 0) {
            params.bottomMargin = 0
            // With a cell size of 40 px and a gap of 10 px the pad is (40 - 10) / 2 = 15 px.
            params.topMargin = ((cellSize - gap) / 2.0).toInt()
        } else if (position == itemCount - 1) {
            params.topMargin = 0
            params.bottomMargin = ((cellSize - gap) / 2.0).toInt()
        } else {
            // Middle cells are reset explicitly because a recycled holder may still carry an end
            // cell's margin.
            params.topMargin = 0
            params.bottomMargin = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeWheelHolder {
        val v = LayoutInflater.from(parent.context).inflate(
                R.layout.text_scroll_wheel_cell, parent, false)
        return RangeWheelHolder(v)
    }
}
