package app.dorraren

import app.bootstrap.ServiceLocator
import app.debug.report.ErrorReport
import app.debug.report.ErrorReporter
import app.debug.report.StateLogHelper
import com.talrerel.osmose.core.model.objects.runtime.Project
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
     * Makes [file] the photo of [project]: the project is marked modified, so that the photo is
     * kept when the project is next saved.
     */
    fun saveScreenshot(file: File, project: Project) {
        project.setPhoto(file.absolutePath)
        project.setModified()
        ControllerOperation.getInstance().refresh()
    }
}

/** An error to report: its [event] is what the error reporter takes. */
internal class Report private constructor(@JvmField val event: ErrorReport) {
    companion object {
        /** The report of [throwable], shown to the user. */
        fun from(throwable: Throwable): Report = Report(StateLogHelper.wrapError(throwable).state)
    }
}
