/*
 * On the positive button, and only when the settings controller is ready, restarts the app at the
 * splash screen in logout mode and finishes the current activity. Other buttons do nothing.
 */
package app.home

import android.content.DialogInterface
import android.content.Intent
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

internal class LogoutDialogListener(private val settings: SettingsController) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when {
            p2 == DialogInterface.BUTTON_POSITIVE && settings.ready -> {
                val activity = settings.activity!!
                val newIntent = Intent(activity, SplashScreenActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every existing activity in the task,
                // so back cannot return to the earlier screens.
                newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // The extra key is the package name followed directly by LOGOUT_MODE, with no
                // separator.
                newIntent.putExtra("${activity.packageName}LOGOUT_MODE", true)
                activity.startActivity(newIntent)
                activity.finish()
            }
            else -> Unit
        }
    }
}
