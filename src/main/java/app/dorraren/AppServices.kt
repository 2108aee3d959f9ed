package app.dorraren

import app.bootstrap.ServiceLocator
import app.debug.report.ErrorReport
import app.debug.report.ErrorReporter
import app.debug.report.StateLogHelper
import app.events2.UserAction
import java.io.File

/** The app's services, as the configurator's screenshot actions reach them. */
internal object AppServices {
    /** Where the app's errors are reported: the app's implementation of the configurator view. */
    fun errorReporter(): ErrorReporter = ServiceLocator.getAppImplementation()

    /** The projects' side of the screenshots. */
    fun projectManager(): ProjectScreenshots = ProjectScreenshots
}

/** Saves the screenshots taken of projects. */
internal object ProjectScreenshots {
    /**
     * Goes on with the [origin] action (the add to cart, the direct send) that the project
     * screenshot [file] was taken for: the project manager's save dialogs, with the file as the
     * project's photo.
     */
    fun saveScreenshot(file: File, origin: UserAction) {
        ServiceLocator.getNavigator().showSaveDialogs(file, origin)
    }
}

/** An error to report: its [event] is what the error reporter takes. */
internal class Report private constructor(@JvmField val event: ErrorReport) {
    companion object {
        /** The report of [throwable], shown to the user. */
        fun from(throwable: Throwable): Report = Report(StateLogHelper.wrapError(throwable).state)
    }
}
