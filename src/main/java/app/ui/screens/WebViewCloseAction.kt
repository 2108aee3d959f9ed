/*
 * Closes the web view screen through WebViewSimple. requireActivity throws if the fragment is not
 * attached.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewSimple

internal class WebViewCloseAction(
    private val fragment: WebViewSimple
) : () -> Unit {
    override fun invoke() {
        WebViewSimple.close(fragment.requireActivity())
    }
}
