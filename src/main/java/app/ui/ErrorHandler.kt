/*
 * Forwards each throwable it receives to the manager's failWithError.
 */
package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager

private class ErrorHandler(private val manager: AppOpeningManager) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = manager.failWithError(throwable)
}
