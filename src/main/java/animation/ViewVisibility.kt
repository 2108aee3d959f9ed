package animation

import android.view.View

/** Makes the view visible at once, without animation (an alpha animation can then fade it). */
fun View.showInstantly() {
    visibility = View.VISIBLE
}
