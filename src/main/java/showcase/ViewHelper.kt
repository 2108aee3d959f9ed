package showcase

import android.view.View

/**
 * The loading item of a list (a progress and its text): shown while the list loads.
 */
class ViewHelper(@JvmField val view: View) {
    /** Whether the loading item is to be shown; [refresh] applies it to the view. */
    @JvmField
    var shown = false

    fun show() {
        shown = true
        refresh()
    }

    /** Shows the item: the list is loading. */
    fun setLoading() {
        show()
    }

    fun hide() {
        shown = false
        refresh()
    }

    fun refresh() {
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setBackgroundColor(color: Int) {
        view.setBackgroundColor(color)
    }
}
