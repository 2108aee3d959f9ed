package data.holders

/**
 * A project file written by a newer version of the app than this one can read: the app needs an
 * update.
 */
class ProjectVersionNeedsUpdateException(message: String?) : RuntimeException(message)
