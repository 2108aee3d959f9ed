/*
 * Clears the screenshot tool's output. It sends the clear action to the router, shows a short
 * confirmation toast built from the constructor's screen, and then resets the fragment's output
 * state.
 */
package app.ui.screens

import android.widget.Toast
import app.bootstrap.ServiceLocator
import app.events2.UserAction
import app.dorraren.ControllerOperation
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment
import com.talrerel.osmose.android.seguin.R

internal class ScreenshotOutputClearer(
    private val screen: ScreenHolder,
    private val fragment: ScreenshotatorFragment
) : (ScreenHolder) -> Unit {
    override fun invoke(holder: ScreenHolder) {
        (ServiceLocator.getRouter() as ControllerOperation)
            .onAction(UserAction.SCREENSHOTATOR_CLEAR_OUTPUT)
        Toast.makeText(
            screen.context,
            com.bumptech.glide.c_2.r(screen, R.string.tools_output_cleared),
            Toast.LENGTH_SHORT
        ).show()
        // The reset to the shared ScreenshotOutputState object happens after the toast is shown.
        fragment.outputState = ScreenshotOutputState
    }
}
