package data.holders

/**
 * The 3D model files of a selection could not be downloaded.
 */
class ModelDownloadException(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object
}
