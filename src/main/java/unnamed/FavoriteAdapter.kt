/*
 * Feeds a RecyclerView of saved presets, showing each one's styled BPM value, name and clef icon
 * in a favorites_cell row. Row taps and overflow-button taps go out through FavoriteListener.
 * Touching a row's grab handle calls DragListener.onStartDrag, and moveItem then reorders the
 * backing list to match. In edit mode rows show the grab handle, hide the overflow button and get
 * no-op click listeners. removeFavorite and moveItem change favorites in place, which until
 * setFavorites runs is the very list given to the constructor.
 */
package unnamed

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fennenex.metronomo.MetronomoApp
import java.util.ArrayList
import java.util.Collections

class FavoriteAdapter(private var favorites: ArrayList<Preset>,
                      private val listener: FavoriteListener,
                      private val dragListener: DragListener) :
        RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder>() {
    /**
     * Read only in onBindViewHolder, and setEditMode does not notify, so rows already on screen
     * keep their old mode until they are rebound.
     */
    private var editMode: Boolean = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setFavorites(newFavoritesList: ArrayList<Preset>) {
        // Copies into a fresh list, so later changes to newFavoritesList and moves or removals
        // made here stay separate.
        favorites = ArrayList()
        favorites.addAll(newFavoritesList)
        notifyDataSetChanged()
    }

    fun removeFavorite(position: Int) {
        // position must be in 0 until size, or removeAt throws IndexOutOfBoundsException; the
        // whole list is redrawn after.
        favorites.removeAt(position)
        notifyDataSetChanged()
    }

    // Swap step by step so every item in between shifts by one
    fun moveItem(from: Int, to: Int) {
        // Example on [A, B, C, D]: from 1 to 3 swaps 1 with 2, then 2 with 3, giving [A, C, D, B];
        // from 3 to 1 swaps 3 with 2, then 2 with 1, giving [A, D, B, C].
        if (from < to) {
            var i = from
            while (i < to) {
                Collections.swap(favorites, i, i + 1)
                i++
            }
        } else {
            var i = from
            while (i >= to + 1) {
                Collections.swap(favorites, i, i - 1)
                i--
            }
        }
        // Reports one move rather than a full reload, so the other rows are not rebound while a
        // drag is under way.
        notifyItemMoved(from, to)
    }

    override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
        // For a value of 120 the text is "120" followed by the bpm string; indices 0 to 2 get the
        // number styles below and everything from index 3 on gets the unit styles.
        val bpm = favorites[position].bpmPreferenceItem.value.toString()
        val bpm_string = MetronomoApp.appContext.getString(R.string.bpm)
        val message = SpannableStringBuilder(bpm + bpm_string)
        // Bold number
        message.setSpan(StyleSpan(Typeface.BOLD),
                0,
                bpm.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        message.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                MetronomoApp.appContext, R.color.bpmNumberDarkColor)),
                0,
                bpm.length,
                0)
        // Smaller 'bpm' unit
        message.setSpan(StyleSpan(Typeface.NORMAL),
                bpm.length,
                bpm.length + bpm_string.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The unit is drawn at 0.625 of the normal text size.
        message.setSpan(RelativeSizeSpan(0.625f),
                bpm.length,
                bpm.length + bpm_string.length,
                0)
        message.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                MetronomoApp.appContext, R.color.bpmUnitColor)),
                bpm.length,
                bpm.length + bpm_string.length,
                0)

        holder.bpmText.setText(message)

        holder.nameText.setText(favorites[position].name)
        holder.clefImage.setImageResource(favorites[position].clef.value.clefIcon)
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        holder.grabImage.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder)
                }

                // Returning false leaves the touch unconsumed, so the handle's normal touch
                // handling still receives the event.
                return false
            }
        })

        if (editMode) {
            holder.grabImage.visibility = View.VISIBLE
            holder.overflowButton.visibility = View.GONE
            holder.cellLayout.setOnClickListener(NoOpCellClickListener)
            holder.overflowButton.setOnClickListener(NoOpOverflowClickListener)
        } else {
            holder.grabImage.visibility = View.GONE
            holder.overflowButton.visibility = View.VISIBLE

            holder.cellLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // favorites is read when the click happens, while position is the value
                    // captured at this bind.
                    val preset = favorites[position]
                    listener.onFavoriteClick(preset)
                }
            })

            holder.overflowButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onOverflowClick(position, holder.overflowButton)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.favorites_cell, parent, false)
        return FavoriteHolder(itemView)
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    interface FavoriteListener {
        fun onFavoriteClick(preset: Preset)

        fun onOverflowClick(position: Int, button: View)
    }

    interface DragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    fun onHolderSelected(favoriteHolder: FavoriteHolder) {

    }

    fun onHolderReleased(favoriteHolder: FavoriteHolder) {

    }

    /**
     * Looks up the row's views once per inflated cell, so each later bind reuses the stored
     * references.
     */
    class FavoriteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cellLayout: View
        val bpmText: TextView
        val nameText: TextView
        val clefImage: ImageView
        val overflowButton: ImageView
        val grabImage: ImageView

        init {
            cellLayout = itemView.findViewById(R.id.favorite_cell)
            bpmText = itemView.findViewById(R.id.favorite_bpm)
            nameText = itemView.findViewById(R.id.favorite_name)
            clefImage = itemView.findViewById(R.id.favorite_image)
            overflowButton = itemView.findViewById(R.id.favorite_overflow)
            grabImage = itemView.findViewById(R.id.grab_image)
        }
    }
}
