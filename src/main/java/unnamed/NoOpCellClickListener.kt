/*
 * Ignores clicks; FavoriteAdapter puts it on cells during edit mode.
 */
package unnamed

import android.view.View

internal object NoOpCellClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
