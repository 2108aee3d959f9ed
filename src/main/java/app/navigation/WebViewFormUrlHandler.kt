package app.navigation

import com.talrerel.osmose.android.activities.WebViewFormActivity

/**
 * Run when the web form reaches one of its callback addresses: kind 0 is the success address, any
 * other kind the failure address.
 */
class WebViewFormUrlHandler(
    private val activity: WebViewFormActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        activity.updateState(if (kind == 0) WebViewFormState.SUCCESS else WebViewFormState.FAILURE)
    }
}
