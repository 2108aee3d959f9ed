package api.cache

import android.os.SystemClock

/**
 * Time and size steps of the download progress.
 */
internal object ProgressClock {
    /**
     * Bytes downloaded between two progress steps: one step per MiB.
     */
    private const val STEP_BYTES = 1024.0 * 1024.0

    /**
     * Milliseconds since boot, counting deep sleep; it never goes back.
     */
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * The size, in bytes, to add to a progress threshold to reach the next one.
     */
    fun nextStep(): Double = STEP_BYTES
}
