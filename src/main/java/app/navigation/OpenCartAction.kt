/*
 * Opens the cart screen, reusing an existing instance in the task by moving it to the front.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.CartActivity

internal class OpenCartAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, CartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
