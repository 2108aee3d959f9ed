package app.cart

/**
 * The cart screen's view as the file downloads see it: told the size of each file downloaded
 * (see app.configsync.FileDownloadMapper).
 */
interface CartView : app.configsync.ProgressListener
