/*
 * Shows the saved presets in a list and lets the user pick, add, edit, delete or drag-reorder
 * them, writing the whole list to PreferencesStore after each change. The `favorites` list is
 * handed to FavoriteAdapter, and the adapter calls back here for taps, overflow menus and drag
 * starts. The overflow popup opens either ConfirmDialog, whose onConfirm removes the item, or
 * FavoriteEditDialog, which reports back through onFavoriteSaved. During reorder mode, drag
 * changes are written only when the button is pressed again. onResume reloads the stored order if
 * reorder mode is still on.
 */
package unnamed

import android.app.Fragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

import java.util.ArrayList

class FavoriteListFragment : Fragment(), FavoriteAdapter.FavoriteListener, FavoriteAdapter.DragListener, FavoriteEditDialog.FavoriteListener, ConfirmDialog.Listener {
    /**
     * Kept in display order, with new presets inserted at index 0. The same list object is passed
     * to the adapter and saved as a whole by saveFavorites.
     */
    var favorites = ArrayList<Preset>()
    private var adapter: FavoriteAdapter? = null
    private var listener: FavoriteListListener? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var noFavoritesView: TextView
    private val configDialog = FavoriteEditDialog()
    private val confirmDialog = ConfirmDialog()
    /**
     * Index picked for deletion, stored when the confirm dialog opens and read later by onConfirm,
     * so only one pending deletion is tracked.
     */
    private var position = 0
    private lateinit var touchHelper: ItemTouchHelper
    private lateinit var reorderButton: Button
    /**
     * True between the first and second press of the reorder button; the dragged order is saved
     * only on the second press.
     */
    private var reorderMode = false

    override fun onCreateView(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Clears views already in the container so the inflated layout does not sit on top of
        // them.
        container?.removeAllViews()
        val rootView: View = inflater!!.inflate(R.layout.fragment_favorites, container, false)
        recyclerView = rootView.findViewById(R.id.favorite_list)
        recyclerView.setLayoutManager(LinearLayoutManager(MetronomoApp.appContext))
        adapter = FavoriteAdapter(favorites, this, this)
        recyclerView.setAdapter(adapter)
        reorderButton = rootView.findViewById(R.id.reorder_fav)
        // The helper drives drags through ItemMoveCallback on the adapter, and it must be attached
        // here before onStartDrag can start a drag.
        touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
        touchHelper.attachToRecyclerView(recyclerView)

        noFavoritesView = rootView.findViewById(R.id.no_favorites)
        noFavoritesView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onNewFavoriteRequested()
            }
        })
        // Only the non-empty case is handled here; onResume sets the visibility for both cases.
        if (favorites.size > 0) {
            noFavoritesView.setVisibility(View.GONE)
            reorderButton.setVisibility(View.VISIBLE)
        }
        reorderButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Entering reorder mode switches the adapter to edit mode and labels the button
                // Done; leaving it restores the label and saves the current order.
                if (!reorderMode) {
                    reorderMode = true
                    reorderButton.setText(getResources().getText(R.string.done))
                    setReorderMode(true)
                } else {
                    reorderMode = false
                    reorderButton.setText(getResources().getText(R.string.reorder_favotites))
                    setReorderMode(false)
                    saveFavorites()
                }
            }
        })
        return rootView
    }

    private fun setReorderMode(reordering: Boolean) {
        if (adapter != null) {
            adapter!!.setEditMode(reordering)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A new popup is built on each overflow tap with the row index captured. Delete only records
     * the index and asks for confirmation, and the actual removal happens in onConfirm.
     */
    private fun createItemMenu(index: Int): PopupWindow {
        val editFavoritePopup = PopupWindow(MetronomoApp.appContext)
        val layout: View = getActivity().getLayoutInflater().inflate(R.layout.favorite_overflow_menu, null)
        layout.findViewById<TextView>(R.id.favorite_item_popup_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val title: String = getResources().getString(R.string.remove_favorite)
                val positiveText: String = getResources().getString(R.string.delete)
                val negativeText: String = getResources().getString(R.string.cancel)
                confirmDialog.configure(null, title, positiveText, negativeText, this@FavoriteListFragment)
                position = index
                confirmDialog.show(getFragmentManager(), "PositiveNegativePopUp")
                editFavoritePopup.dismiss()
            }
        })
        layout.findViewById<TextView>(R.id.favorite_item_popup_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                editFavoritePopup.dismiss()
                showConfigDialog(index)
            }
        })
        // A focusable popup with a background drawable set is dismissed by touches outside it; the
        // transparent drawable lets the layout's own background show.
        editFavoritePopup.setFocusable(true)
        editFavoritePopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        editFavoritePopup.setWidth(MetronomoApp.appContext.getResources().getDimension(R.dimen.popup_width).toInt())
        editFavoritePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        editFavoritePopup.setContentView(layout)
        return editFavoritePopup
    }

    private fun showConfigDialog(index: Int) {
        // The dialog receives the index and the current preset, and reports an edit back through
        // onFavoriteSaved.
        configDialog.prepareEdit(this, index, favorites[index])
        configDialog.favoritesFragment = this
        configDialog.show(getFragmentManager(), "ConfigFragmentDialog")
    }

    /**
     * Inserts at the front, so [A, B] becomes [N, A, B], then refreshes the list and saves it.
     */
    fun addFavorite(newFavorite: Preset) {
        favorites.add(0, newFavorite)
        onFavoriteSaved()
    }

    private fun saveFavorites() {
        val newFavList = FavoritesList()
        newFavList.favorites = favorites
        PreferencesStore.saveFavorites(newFavList)
    }

    override fun onFavoriteSaved() {
        // Can run before onCreateView has built the adapter, so one is created here to avoid a
        // null dereference.
        if (adapter == null) {
            adapter = FavoriteAdapter(favorites, this, this)
        }
        adapter!!.notifyDataSetChanged()
        saveFavorites()
    }

    override fun onFavoriteClick(favoriteData: Preset) {
        listener?.onFavoriteChosen(favoriteData)
        MetronomeEvents.favoriteClicked()
    }

    override fun onOverflowClick(index: Int, view: View) {
        createItemMenu(index).showAsDropDown(view, 0, 0)
    }

    override fun onConfirm() {
        // Removes the index stored in `position` when the delete menu item was tapped. If that
        // empties the list, the empty-state view replaces the reorder button.
        adapter!!.removeFavorite(position)
        saveFavorites()
        if (favorites.size == 0) {
            noFavoritesView.setVisibility(View.VISIBLE)
            reorderButton.setVisibility(View.GONE)
        }
    }

    fun setListener(listener: FavoriteListListener) {
        this.listener = listener
    }

    interface FavoriteListListener {
        fun onNewFavoriteRequested()
        fun onFavoriteChosen(favoriteData: Preset)
    }

    override fun onResume() {
        super.onResume()
        // Sets the visibility for both cases, because favorites may have changed while the
        // fragment was not shown.
        if (favorites.size > 0) {
            noFavoritesView.setVisibility(View.GONE)
            reorderButton.setVisibility(View.VISIBLE)
        } else {
            noFavoritesView.setVisibility(View.VISIBLE)
            reorderButton.setVisibility(View.GONE)
        }

        // Leaving while reordering discards the unsaved order
        if (reorderMode) {
            // clear and addAll refill the existing list object in place, so the adapter and this
            // fragment still share one list.
            val list: FavoritesList = PreferencesStore.loadFavorites()
            favorites.clear()
            favorites.addAll(list.favorites)
            reorderMode = false
            reorderButton.setText(getResources().getText(R.string.reorder_favotites))
            setReorderMode(false)
        }
    }

    /**
     * Called by the adapter from a row's drag handle; the holder is passed to the attached
     * ItemTouchHelper.
     */
    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(holder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
