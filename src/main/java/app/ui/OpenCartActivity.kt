/*
 * When invoked, starts CartActivity from the given activity through an explicit Intent.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.talrerel.osmose.android.activities.CartActivity

class OpenCartActivity(private val activity: Activity) : () -> Unit {
  override fun invoke() {
    activity.startActivity(Intent(activity, CartActivity::class.java))
  }
}
