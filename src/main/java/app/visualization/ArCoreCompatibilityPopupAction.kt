/*
 * Dialog click handler that stores true under "AR_CORE_COMPATIBILITY_POPUP" whichever button was
 * pressed; requireContext throws if the fragment is detached.
 */
package app.visualization

import android.content.DialogInterface
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

class ArCoreCompatibilityPopupAction(private val fragment: VisualizationMainFragment) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        AppSettingsStore.setBoolean(fragment.requireContext(), "AR_CORE_COMPATIBILITY_POPUP", true)
    }
}
