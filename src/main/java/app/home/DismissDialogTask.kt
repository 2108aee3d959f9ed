/*
 * Closes the overlay that ShowDialogTask opened for one DialogType on the configurator fragment.
 * The AR-help loading type acts on an image inside the overlay container. Every other type is
 * found by fragment tag and dismissed. Unlike showing, no enabled check is made here.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.a_2
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.LOADING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.LOADING_WITH_AR_HELP
import app.dialogs.BaseDialog
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.seguin.R

internal class DismissDialogTask(
    private val dialogHost: ConfiguratorFragment,
    private val dialogType: DialogType,
) : () -> Unit {
    override fun invoke() {
        dialogHost.overlayManager.let { state ->
            val activity = dialogHost.activity!!
            var dialogType = dialogType
            // Same downgrade as ShowDialogTask, so a dialog shown as LOADING is looked up under
            // the LOADING tag.
            if (dialogType === LOADING_WITH_AR_HELP &&
                AppSettingsStore.getBoolean(activity, "IS_AR_CORE_AVAILABLE")
            ) {
                dialogType = LOADING
            }
            if (dialogType === LOADING_WITH_AR_HELP) {
                val loadingImageParent = state.container.view as ViewGroup?
                val loadingImage =
                    loadingImageParent?.findViewById<View>(R.id.fragment_visualization_help_ar_loadingimage)
                // Handles the AR help loading image on the view's message queue
                loadingImage?.post(a_2(16, loadingImageParent, loadingImage))
            } else {
                // The tag is the prefix plus the possibly downgraded type name, e.g.
                // WaitingDialogTagLOADING; a null result means there is nothing to dismiss.
                val dialog = activity.supportFragmentManager
                    .findFragmentByTag(DIALOG_TAG + dialogType.name) as BaseDialog?
                if (dialog != null) {
                    // dismiss() after state has been saved would throw IllegalStateException, so
                    // the state-loss variant is used whenever the dialog is not resumed.
                    if (dialog.isResumed()) {
                        dialog.dismiss()
                    } else {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private companion object {
        private const val DIALOG_TAG = "WaitingDialogTag"
    }
}
