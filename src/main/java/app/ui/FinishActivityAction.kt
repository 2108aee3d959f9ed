/*
 * Callback that finishes the held FragmentActivity when invoked.
 */
package app.ui

import androidx.fragment.app.FragmentActivity

private class FinishActivityAction(
        private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() = activity.finish()
}
