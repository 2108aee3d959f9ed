package app.dorraren

import app.configsync.JobType
import app.events2.UserAction

/**
 * A screenshot asked for: its [type] (a project's screenshot, one of the automatic screenshots of
 * the scripts ...) and the [user] action it answers (null when none).
 */
class ShareRequest(
    @JvmField val type: JobType,
    @JvmField val user: UserAction?,
) {
    /**
     * A request whose arguments flagged in [defaults] (1: [type], 2: [user]) take their defaults:
     * a plain screenshot, answering no user action.
     */
    constructor(type: JobType?, user: UserAction?, defaults: Int, marker: Any?) : this(
        if (defaults and 1 != 0 || type == null) JobType.SCREENSHOT else type,
        if (defaults and 2 != 0) null else user,
    )

    /** The options of the screenshot: its job type, which tells whether it is a project screenshot. */
    val options: JobType
        get() = type

    /**
     * What a project screenshot is taken for: the [user] action (the add to cart, the direct send)
     * that the project's save dialogs go on with.
     */
    val project: UserAction?
        get() = user
}
