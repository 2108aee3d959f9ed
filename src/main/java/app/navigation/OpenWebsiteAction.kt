/*
 * Opens the website link from the drawer. Two boolean resources steer it: one first stores null
 * for the feedback decline count, the other chooses the in-app web view over
 * JsonBuilderHelper.openUrl.
 */
package app.navigation

import app.continuation.JsonBuilderHelper
import app.data.DataLayer as Preferences
import app.project2.SettingKey
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

class OpenWebsiteAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        if (activity.resources.getBoolean(R.bool.store_feedback_decline_count_in_drawer_website)) {
            Preferences.getPreferencesData().put(SettingKey.STORE_FEEDBACK_DECLINE_COUNT, null)
        }
        if (activity.resources.getBoolean(R.bool.enable_drawer_website_webview)) {
            val title = com.bumptech.glide.c_2.o(activity, R.string.website_in_menu)
            val url = com.bumptech.glide.c_2.o(activity, R.string.web_link)
            // isForm stays false, unlike the feedback page.
            WebViewNavigator.open(activity, url, title)
        } else {
            // Uses the same link resource, but no title is needed outside the web view.
            JsonBuilderHelper.openUrl(activity, com.bumptech.glide.c_2.o(activity, R.string.web_link))
        }
    }
}
