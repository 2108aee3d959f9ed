/*
 * Opens the feedback page in WebViewClassicActivity with values derived from two string resources,
 * passing the URL through UrlHelper.buildUrl.
 */
package app.navigation

import app.ui.UrlHelper
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

internal class OpenFeedbackAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        val title = com.bumptech.glide.c_2.o(activity, R.string.your_feedback)
        val url = UrlHelper.buildUrl(com.bumptech.glide.c_2.o(activity, R.string.drawer_your_feedback_url))
        // true sets the IsForm extra.
        WebViewNavigator.open(activity, url, title, true)
    }
}
