/*
 * Shows one cell per ClefType value in a RecyclerView, each with that clef's white icon.
 * createCell inflates a cell once per holder, and bindCell fills it on every bind. bindCell also
 * gives the first cell an extra top margin and the last cell an extra bottom margin.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * ScrollWheelAdapter for ImageCellViewHolder
 */
class ImageScrollWheelAdapter : RecyclerView.Adapter<ImageScrollWheelAdapter.ImageCellViewHolder>() {
    /**
     * Both fields are reloaded from dimension resources on every bind and are read only inside
     * bindCell.
     */
    private var cellSpacing: Int = 0
    private var cellSize: Int = 0

    override fun onBindViewHolder(holder: ImageCellViewHolder, position: Int) {
        bindCell(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageCellViewHolder {
        return createCell(parent, viewType)
    }

    fun bindCell(holder: ImageCellViewHolder, position: Int) {
        // Positions run from 0 to itemCount - 1, which is one index per ClefType value.
        holder.image.setImageResource(ClefType.fromIndex(position).clefWhiteIcon)
        val context = holder.root.context
        cellSize = context.resources.getDimension(R.dimen.text_scroll_wheel_cell_size).toInt()
        cellSpacing = context.resources.getDimension(R.dimen.text_scroll_wheel_gap).toInt()
        // The parent must give cells MarginLayoutParams, or this cast fails. For example, a cell
        // size of 60 px and a gap of 20 px give (60 - 20) / 2.0 = 20 px of edge margin.
        val layoutParams: ViewGroup.MarginLayoutParams = holder.root.layoutParams as ViewGroup.MarginLayoutParams
        // With only one item, position 0 takes this branch, so the last-cell bottom margin is
        // never applied.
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

    fun createCell(parent: ViewGroup, viewType: Int): ImageCellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.image_scroll_wheel_cell, parent, false)
        return ImageCellViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ClefType.values().size
    }

    /**
     * ViewHolder for storing image scroll wheel cell views
     */
    class ImageCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById<RelativeLayout>(R.id.image_scroll_wheel_root)
        val image: ImageView = itemView.findViewById(R.id.image_scroll_wheel_cell)
    }
}
