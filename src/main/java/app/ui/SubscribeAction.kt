/*
 * Runs a SelectionSync update between two id sets on IO, then reports completion or failure to
 * separate handlers.
 */
package app.ui

import android.app.Activity

private class SubscribeAction(
        private val sourceIds: Set<*>,
        private val targetIds: Set<*>,
        private val onSuccess: (success: Any) -> Unit,
        private val activity: Activity?) : () -> Any? {

    // No failure callback is passed along for this action.
    private val onFailure: ((Any) -> Unit)? = null

    /**
     * onSuccess goes both into update and into SyncCompleted, and failures reach SyncFailed with
     * the activity, which may be null.
     */
    override fun invoke() = SelectionSync
            .update(sourceIds, targetIds, onFailure, onSuccess)
            .subscribeOn(IO)
            .subscribe(SyncCompleted(onSuccess), SyncFailed(activity))
}
