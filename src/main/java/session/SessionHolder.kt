package session

import common.CachedSession

/** The API session of the app, created when the app starts. */
object SessionHolder {
    @JvmStatic
    var session: CachedSession? = null
}
