/*
 * Removes the cart web view fragment, found by its tag, from an activity.
 */
package app.ui.screens

import androidx.fragment.app.FragmentActivity
import com.talrerel.osmose.android.seguin.R

class CartFragmentRemover {

    fun removeCartFragment(activity: FragmentActivity) {
        val fragment = activity.supportFragmentManager.findFragmentByTag("webview_cart_fragment_tag")
        // Does nothing when no fragment carries the tag, so repeated calls are no-ops.
        if (fragment != null) {
            // The exit animation slides the removed fragment down, and commit() schedules the
            // removal rather than running it at once.
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_from_bottom, R.anim.slide_to_bottom)
                .remove(fragment)
                .commit()
        }
    }

}
