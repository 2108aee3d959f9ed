/*
 * Reads the WebViewUrl extra put by WebViewNavigator; a launch without it throws
 * IllegalArgumentException.
 */
package app.navigation

import com.talrerel.osmose.android.activities.WebViewClassicActivity

internal class WebViewUrlProvider(
    private val activity: WebViewClassicActivity
) : () -> String {
    override fun invoke() = activity.intent.getStringExtra("WebViewUrl")
        ?: throw IllegalArgumentException("Cannot display a webview activity without an url")
}
