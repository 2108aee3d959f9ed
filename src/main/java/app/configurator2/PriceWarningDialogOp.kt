/*
 * Shows a single-button warning dialog on each hosted fragment. Its three arguments each come from
 * c_2.p applied to that fragment and a string resource id. Every fragment must be a
 * VisualizationMainFragment or the cast throws ClassCastException.
 */
package app.configurator2

import app.dialogs.SingleButtonDialog
import app.dorraren.ControllerOperation
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R

object PriceWarningDialogOp : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controllerOp.fragmentHost.fragments.forEach { listener ->
            val fragment = listener as VisualizationMainFragment
            SingleButtonDialog.newInstance(
                com.bumptech.glide.c_2.p(fragment, R.string.warning),
                com.bumptech.glide.c_2.p(fragment, R.string.error_no_price),
                com.bumptech.glide.c_2.p(fragment, R.string.ok)
            ).also { dialog ->
                dialog.isCancelable = false
                // Each fragment gets its own dialog in its childFragmentManager under the tag
                // WARNING_DIALOG. Because isCancelable is false, back presses and outside touches
                // do not dismiss it.
                dialog.show(fragment.childFragmentManager, "WARNING_DIALOG")
            }
        }
    }
}
