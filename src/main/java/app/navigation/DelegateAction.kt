/*
 * Hands the held activity to one external call each time it is invoked.
 */
package app.navigation

import com.talrerel.osmose.android.activities.BaseActivity

internal class DelegateAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        kotlin.jvm.internal.k_2.D(activity)
    }
}
