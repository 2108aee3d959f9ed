/*
 * Refreshes the recap screen from the recap controller's display mode. It enables the two
 * direct-send buttons from save checks, fades the header, back button and button row in or out,
 * and shows a list, photo or empty item. Nothing happens when the tool recap has no controller.
 * The header title and separator share one fade, while the back button and the button row always
 * take opposite fades.
 */
package app.visualization

import android.widget.Button
import androidx.fragment.app.Fragment
import app.home.BaseFragment2
import app.recap.RecapControllerImpl
import app.recap.RecapMode
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.seguin.R

/**
 * Updates a [Fragment] to show/hide and update the tool recap.
 *
 * @param toolRecap the [ToolRecap] instance to bind the controller.
 */
internal class ToolRecapUpdater(
    private val toolRecap: ToolRecap
) : (BaseController) -> Unit {

    @Override
    override fun invoke(dependency: BaseController) {
        // Read once and handed to whichever item is built below.
        val recapVisible = toolRecap.recapVisible
        val fragmentController = toolRecap.controller ?: return
        // The cast throws if the controller is not the recap controller.
        val mode: RecapMode = (fragmentController as RecapControllerImpl).displayMode
        val buttons: Map<RecapButtonType, Button> = dependency.buttons
        val directSendMainButton = buttons[RecapButtonType.DIRECT_SEND_MAIN]
        if (directSendMainButton != null)
            // The main button uses canSave(false) and the secondary one uses canSave(true); a
            // button missing from the map is left unchanged.
            directSendMainButton.setEnabled(
                fragmentController.canSave(false)
            )
        val directSendSecondaryButton = buttons[RecapButtonType.DIRECT_SEND_SECONDARY]
        if (directSendSecondaryButton != null) {
            directSendSecondaryButton.setEnabled(
                fragmentController.canSave(true)
            )
        }
        // The header fades out only when the mode has no back button and the recap has no header;
        // a mode with a back button always fades it in.
        val animationType =
            if ((!mode.displayBackButton() && !toolRecap.hasHeader)) AnimationType.ALPHA_OUT else AnimationType.ALPHA_IN
        val titleAnimator = ViewAnimator.of(
            dependency.headerTitle.value, animationType
        )
        titleAnimator.force = true
        titleAnimator.start()
        val separatorAnimator = ViewAnimator.of(
            dependency.headerSeparator.value, animationType
        )
        separatorAnimator.force = true
        separatorAnimator.start()
        ViewAnimator.of(
            dependency.backButton.value,
            if (mode.displayBackButton()) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT
        ).start()
        ViewAnimator.of(
            dependency.buttonsLayout.value,
            if (mode.displayBackButton()) AnimationType.ALPHA_OUT else AnimationType.ALPHA_IN
        ).start()
        if (mode.hasContent()) {
            ViewAnimator.of(dependency.emptyView.value, AnimationType.ALPHA_OUT).start()
            if (mode.displayList()) {
                toolRecap.showItem(RecapListItem(toolRecap, recapVisible))
            } else {
                toolRecap.showItem(RecapPhotoItem(toolRecap, recapVisible))
            }
        } else {
            // With no content, the current child of the recap container, if any, is wrapped in an
            // EmptyItem; an empty container shows no item, but the empty view still fades in.
            val f: Fragment? = toolRecap.childFragmentManager.findFragmentById(
                R.id.fragment_recap_container
            )
            if (f != null) {
                toolRecap.showItem(EmptyItem(f, recapVisible))
            }
            ViewAnimator.of(
                dependency.emptyView.value, AnimationType.ALPHA_IN
            ).start()
        }
    }
}
