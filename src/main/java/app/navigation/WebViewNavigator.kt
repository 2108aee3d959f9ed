/*
 * Starts WebViewClassicActivity with the title, URL and form flag as extras; the providers read
 * them back under these exact keys.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import com.talrerel.osmose.android.activities.WebViewClassicActivity

public object WebViewNavigator {
    public fun open(
        parent: Activity,
        url: String,
        title: String,
        isForm: Boolean = false
    ) {
        parent.startActivity(
            Intent(parent, WebViewClassicActivity::class.java).also {
                // Renaming a key here breaks WebViewTitleProvider, WebViewUrlProvider or
                // IsFormProvider.
                it.putExtra("WebViewTitle", title)
                it.putExtra("WebViewUrl", url)
                it.putExtra("IsForm", isForm)
            }
        )
    }
}
