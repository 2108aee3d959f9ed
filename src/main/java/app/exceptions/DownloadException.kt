package app.exceptions

/** A download failed because of [cause]. */
class DownloadException(cause: Throwable) : Exception(cause.message, cause)
