package app.configurator.actions

import app.configsync.LongPairCallback

/**
 * Keeps where the model download stands: the bytes expected and the bytes received so far.
 */
internal class ProgressSink : LongPairCallback {
    @Volatile
    var total: Long = 0L
        private set

    @Volatile
    var done: Long = 0L
        private set

    override fun onPair(first: Long, second: Long) {
        total = first
        done = second
    }
}
