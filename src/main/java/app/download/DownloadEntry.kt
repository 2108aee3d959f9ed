package app.download

/**
 * A file to download with its rank in the download queue: lower ranks are fetched first.
 */
class DownloadEntry(val item: DownloadItem, val rank: Int)
