/*
 * Lets the user reorder favorites by dragging vertically in a RecyclerView, with swipe and
 * long-press dragging both off. A drag must therefore be started elsewhere through the
 * ItemTouchHelper. Each move step passes the two adapter positions to the adapter's moveItem. The
 * adapter is also told when a FavoriteHolder is picked up and when it is released. The adapter
 * must be non-null by the time any callback fires.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class ItemMoveCallback(private val adapter: FavoriteAdapter?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        adapter!!.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (holder is FavoriteAdapter.FavoriteHolder) {
                adapter!!.onHolderSelected(holder)
            }
        }
        super.onSelectedChanged(holder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(view: RecyclerView?, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(view, viewHolder)

        if (viewHolder is FavoriteAdapter.FavoriteHolder) {
            adapter!!.onHolderReleased(viewHolder)
        }
    }
}
