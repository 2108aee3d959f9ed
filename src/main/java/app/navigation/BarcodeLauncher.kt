/*
 * Starts the barcode screen from the held activity on each invocation, and can be used both as a
 * plain function and as a Callback.
 */
package app.navigation

import android.content.Intent
import app.functions.Callback
import com.talrerel.osmose.android.activities.BarcodeActivity
import com.talrerel.osmose.android.activities.BaseActivity

internal class BarcodeLauncher(
    private val activity: BaseActivity
) : () -> Unit, Callback {
    override fun invoke() {
        activity.startActivity(Intent(activity, BarcodeActivity::class.java))
    }
}
