package data.holders

/**
 * A project file whose version is older than any this app can read.
 */
class ProjectVersionUnreadableException(message: String?) : RuntimeException(message)
