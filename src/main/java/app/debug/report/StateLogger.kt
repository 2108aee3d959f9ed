package app.debug.report

import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * Wraps an error report. Each log call appends one bannered block, and failures while building it
 * are swallowed by StateLogHelper.
 */
internal class StateLogger(type: LogLevel, throwable: Throwable) {
    @JvmField
    val state = ErrorReport(type, throwable)

    /*
     * The other names that callers give to the report.
     */

    @JvmField
    val type = state

    @JvmField
    val value = state

    @JvmField
    val message = state

    @JvmField
    val dialog = state

    @JvmField
    val event = state

    /** The report, as the callers that show it name it. */
    @JvmField
    val report: ErrorReport = state

    /** The report, as the callers that report it name it. */
    @JvmField
    val entry: ErrorReport = state

    @JvmField
    val error: ErrorReport = state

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
        @JvmField
        val helper = StateLogHelper

        /**
         * A report shown to the user (see StateLogHelper.wrapError).
         */
        @JvmStatic
        fun wrapError(throwable: Throwable) = helper.wrapError(throwable)

        /**
         * A report not shown to the user (see StateLogHelper.wrapSilentError).
         */
        @JvmStatic
        fun wrapSilentError(throwable: Throwable) = helper.wrapSilentError(throwable)

        /**
         * Attaches the lines of appendItems, under a banner, to the next reports.
         */
        @JvmStatic
        fun runLogged(appendItems: AppendItems?) = helper.runLogged(appendItems)

        /**
         * Same as runLogged.
         */
        @JvmStatic
        fun log(appendItems: AppendItems?) = helper.runLogged(appendItems)

        /**
         * Attaches the lines of appendItems, as they are (no banner), to the next reports.
         */
        @JvmStatic
        fun logSafely(appendItems: AppendItems?) = helper.logSafely(appendItems)

        /**
         * Same as wrapError: a report shown to the user.
         */
        @JvmStatic
        fun fromThrowable(throwable: Throwable) = helper.wrapError(throwable)

        /**
         * A report of an unexpected state, not shown to the user (see wrapSilentError).
         */
        @JvmStatic
        fun wrapException(throwable: Throwable) = helper.wrapSilentError(throwable)
    }
}
