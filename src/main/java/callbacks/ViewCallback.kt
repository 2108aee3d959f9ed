package callbacks

import android.widget.ImageView

/**
 * Work kept for later on a cell's image view, such as loading its photo into it.
 */
fun interface ViewCallback {
    fun call(view: ImageView)
}
