package app.debug.report

import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * Wraps an error report. Each log call appends one bannered block, and failures while building it
 * are swallowed by StateLogHelper.
 */
internal class StateLogger(type: ErrorReport.Type, throwable: Throwable) {
    val state = ErrorReport(type, throwable)

    fun logProject(project: Project?) {
        helper.runLogged { logs: MutableList<String?> -> helper.appendProjects(logs, project) }
    }

    fun logText(text: String?) {
        helper.runLogged { logs: MutableList<String?> -> helper.appendLine(logs, text) }
    }

    fun logLines(lines: List<BasePart>?) {
        helper.runLogged { logs: MutableList<String?> -> helper.appendParts(logs, lines) }
    }

    companion object {
        private val helper = StateLogHelper
    }
}
