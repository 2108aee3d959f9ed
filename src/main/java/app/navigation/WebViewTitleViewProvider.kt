/*
 * Looks up the title view through WebViewHolder; the cast throws if it is not a TalrerelTextView.
 */
package app.navigation

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class WebViewTitleViewProvider(
    private val host: WebViewHolder
) : () -> TalrerelTextView {
    override fun invoke() = host.findView(R.id.webviewform_title) as TalrerelTextView
}
