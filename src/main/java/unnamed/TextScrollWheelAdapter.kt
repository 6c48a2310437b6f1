/*
 * Shows one numbered cell in a RecyclerView for every integer from NoteRange.min through
 * NoteRange.max, inclusive. createCell inflates each cell once per holder, and bindCell sets its
 * text and margins on every bind. The first cell gets an extra top margin and the last cell an
 * extra bottom margin.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * ScrollWheelAdapter for TextCellViewHolder
 */
class TextScrollWheelAdapter : RecyclerView.Adapter<TextScrollWheelAdapter.TextCellViewHolder>() {
    /**
     * Both fields are reloaded from dimension resources on every bind and are read only inside
     * bindCell.
     */
    private var cellSpacing: Int = 0
    private var cellSize: Int = 0

    override fun onBindViewHolder(holder: TextCellViewHolder, position: Int) {
        bindCell(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextCellViewHolder {
        return createCell(parent, viewType)
    }

    fun bindCell(holder: TextCellViewHolder, position: Int) {
        // Position maps linearly to value: with a min of 40, position 0 shows "40" and position 5
        // shows "45".
        val value = NoteRange.min + position
        holder.cell.text = value.toString()
        val context = holder.root.context
        cellSize = context.resources.getDimension(R.dimen.text_scroll_wheel_cell_size).toInt()
        cellSpacing = context.resources.getDimension(R.dimen.text_scroll_wheel_gap).toInt()
        // The parent must supply MarginLayoutParams, or this cast fails. For example, a cell size
        // of 60 px and a gap of 20 px give (60 - 20) / 2.0 = 20 px of edge margin.
        val layoutParams: ViewGroup.MarginLayoutParams = holder.root.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0) {
            layoutParams.bottomMargin = 0
            layoutParams.topMargin = ((cellSize - cellSpacing) / 2.0).toInt()
        } else if (position == itemCount - 1) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = ((cellSize - cellSpacing) / 2.0).toInt()
        } else {
            // Recycled views keep the margins of their earlier binding, so middle cells must reset
            // both to zero.
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        }
    }

    fun createCell(parent: ViewGroup, viewType: Int): TextCellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.text_scroll_wheel_cell, parent, false)
        return TextCellViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The range is inclusive, hence the + 1: a min of 40 and a max of 50 give 11 cells.
        return NoteRange.max - NoteRange.min + 1
    }

    /**
     * ViewHolder for storing text scroll wheel cell views
     */
    class TextCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById<RelativeLayout>(R.id.text_scroll_wheel_root)
        val cell: TextView = itemView.findViewById(R.id.text_scroll_wheel_cell)
    }
}
