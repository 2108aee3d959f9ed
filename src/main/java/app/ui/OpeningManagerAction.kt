/*
 * Callback that sets arRequired on the manager before asking it to retry the opening.
 */
package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager

class OpeningManagerAction(private val manager: AppOpeningManager) : () -> Unit {
    override fun invoke() {
        manager.arRequired = true
        manager.retryOpen()
    }
}
