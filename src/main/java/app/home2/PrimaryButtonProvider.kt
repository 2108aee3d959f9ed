package app.home2

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

class PrimaryButtonProvider(private val views: NavigationController) : () -> TalrerelButton {
    override fun invoke(): TalrerelButton {
        // Throws ClassCastException if the found view is not an TalrerelButton.
        return views
                .findView(R.id.fragment_home_primary_button) as TalrerelButton
    }
}
