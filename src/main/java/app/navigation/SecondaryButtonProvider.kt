package app.navigation

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

internal class SecondaryButtonProvider(
    private val host: WebViewHolder
) : () -> TalrerelButton {
    /**
     * The cast throws at call time if this view is not an TalrerelButton.
     */
    override fun invoke() = host.findView(R.id.webviewform_button_secondary_button) as TalrerelButton
}
