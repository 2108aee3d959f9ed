package app.navigation

import android.view.View
import com.talrerel.osmose.android.activities.WebViewFormActivity

/**
 * The clicks of the web form screen. Kind 0 is the primary button: it closes the form, or reloads
 * it after a failure. Kind 1 is the cancel button and kind 2 the area around the form: both close
 * it.
 */
class WebViewFormClickListener(
    private val activity: WebViewFormActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0 && activity.state == WebViewFormState.FAILURE) {
            activity.loadContent()
        } else {
            activity.finish()
        }
    }
}
