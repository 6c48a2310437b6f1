/*
 * Ignores clicks on the overflow button while FavoriteAdapter is in edit mode.
 */
package unnamed

import android.view.View

internal object NoOpOverflowClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
