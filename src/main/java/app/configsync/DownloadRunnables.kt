package app.configsync

/** Who is told of each downloaded file's size. */
internal typealias DownloadCallback = ProgressListener

/** Downloads one file, retrying on failure, and tells its callback of the file's size. */
internal typealias DownloadRunnable = RetryingDownloadTask

/** Same task, under the name the download pool's submitter uses. */
internal typealias DownloadTaskRunnable = RetryingDownloadTask
