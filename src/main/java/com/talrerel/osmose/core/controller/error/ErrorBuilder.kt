package com.talrerel.osmose.core.controller.error

import android.util.Log

/**
 * The errors that the model hands to the application.
 */
object ErrorBuilder {
    private const val TAG = "Talrerel"

    /**
     * An error of the model: what happened ([message]) and why ([throwable]), for the application
     * to show or to report.
     */
    class TalrerelError(
        val message: String?,
        val throwable: Throwable?,
    ) {
        /** Logs the error with its stack trace. */
        fun report() {
            Log.e(TAG, message ?: throwable?.message ?: "Error", throwable)
        }
    }
}
