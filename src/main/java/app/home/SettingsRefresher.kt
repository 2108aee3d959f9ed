/*
 * On the negative button, rebinds every row of the settings list by notifying a change across the
 * adapter's full item range. It does nothing if the controller has no view.
 */
package app.home

import android.content.DialogInterface
import com.talrerel.osmose.android.activities.fragments.SettingsFragment

internal class SettingsRefresher(private val settings: SettingsController) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when (p2) {
            DialogInterface.BUTTON_NEGATIVE ->
                SettingsController.getView(settings)?.let {
                    // The view must be a SettingsFragment with a non-null adapter, or the cast or
                    // the force unwrap throws.
                    val fragment = it as SettingsFragment
                    fragment.adapter!!.notifyItemRangeChanged(0, fragment.adapter!!.itemCount)
                }
            else -> Unit
        }
    }
}
