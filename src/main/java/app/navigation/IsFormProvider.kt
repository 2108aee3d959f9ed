/*
 * Reads the IsForm extra set by WebViewNavigator; an absent extra yields false.
 */
package app.navigation

import com.talrerel.osmose.android.activities.WebViewClassicActivity

internal class IsFormProvider(
    private val activity: WebViewClassicActivity
) : () -> Boolean {
    override fun invoke() = activity.intent.getBooleanExtra("IsForm", false)
}
