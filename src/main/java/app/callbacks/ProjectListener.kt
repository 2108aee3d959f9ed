package app.callbacks

import callbacks.Callback

/**
 * Told of the project once it is loaded or synchronised: call receives the project.
 */
fun interface ProjectListener : Callback
