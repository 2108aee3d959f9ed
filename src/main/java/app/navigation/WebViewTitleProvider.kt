/*
 * Reads the WebViewTitle extra from the launching intent and fails with IllegalArgumentException
 * when the activity was started without it.
 */
package app.navigation

import com.talrerel.osmose.android.activities.WebViewClassicActivity

internal class WebViewTitleProvider(
    private val activity: WebViewClassicActivity
) : () -> String {
    override fun invoke() = activity.intent.getStringExtra("WebViewTitle")
        ?: throw IllegalArgumentException("Cannot display a webview activity without a title")
}
