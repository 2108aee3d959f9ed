/*
 * Wraps the error with StateLogger, replaces the report's message with the text for the message
 * key, and sends the report to the app implementation.
 */
package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.debug.report.StateLogger
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import kotlin.jvm.internal.Ref

internal class ReportErrorAction(
    private val error: Throwable,
    private val messageKey: Ref.ObjectRef<Strings>
) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val appImplementation = ServiceLocator.getAppImplementation()
        val errorReport = StateLogger.wrapError(error)
        // The key is read when invoked, so updates to the shared ObjectRef made after construction
        // still apply.
        val message: String = Model.instance().text(messageKey.element)
        val report = errorReport.state
        report.message = message
        appImplementation.report(report)
    }
}
