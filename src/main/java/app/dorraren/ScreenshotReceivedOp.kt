/*
 * Handles an incoming screenshot. While a script is running, it advances the script session's
 * cursor and dispatches an ASYNCH_SCREENSHOT event that resumes the script. Otherwise it takes the
 * pending request from the screenshot controller and either reports that none exists, saves the
 * file to the request's project, or posts a display action for each visualization fragment. The
 * script path comes first, so a pending request is left untouched while a script runs.
 */
package app.dorraren

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import java.io.File

internal class ScreenshotReceivedOp(
    private val screenshots: ScreenshotController,
    private val file: File?,
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controller: ControllerOperation) {
        val registry = controller.scripts
        if (registry.isRunning()) {
            println("TalrerelScripts : Screenshot received for" + registry.currentScriptName())
            val session = registry.session
            if (session != null) {
                // Moves to the next screenshot, wrapping around after the last one.
                val cursor = session.cursor
                // With three items, index 0 becomes 1, 1 becomes 2 and 2 wraps to 0. An empty item
                // list also sets the index to 0.
                if (cursor.index + 1 < cursor.items.size) {
                    cursor.index++
                } else {
                    cursor.index = 0
                }
            }
            // The resume event is dispatched whether or not a session exists, with a
            // ScriptResumeTask bound to the same registry.
            registry.events.dispatch(ScriptType.ASYNCH_SCREENSHOT, ScriptResumeTask(registry))
        } else {
            val request = screenshots.pendingRequest()
            // A missing request is reported through the error reporter as an IllegalStateException
            // rather than thrown, so the op returns normally.
            if (request == null) {
                AppServices.errorReporter().report(
                    Report.from(
                        IllegalStateException(
                            "Received a screenshot, but no screenshot request is available.",
                        ),
                    ).event,
                )
            } else if (request.options.isProjectScreenshot) {
                // Project screenshots need a file, so a null file throws IllegalArgumentException;
                // request.project must also be non-null, or the !! throws.
                AppServices.projectManager().saveScreenshot(file ?: throw IllegalArgumentException("Screenshot file is isRequired for project screenshots."), request.project!!)
            } else {
                // Every hosted fragment is cast to VisualizationMainFragment, so any other
                // fragment type fails with ClassCastException.
                controller.fragmentHost.fragments.forEach {
                    val helper = (it as VisualizationMainFragment).screenshotHelper
                    val fragment = helper.fragment
                    // The display action is posted to the handler of the helper's fragment rather
                    // than run inline.
                    ScreenshotDisplayAction(
                        helper,
                        fragment,
                    ).run { fragment.handler.post(this) }
                }
            }
        }
    }
}
