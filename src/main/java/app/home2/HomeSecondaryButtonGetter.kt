/*
 * Looks up the home secondary button through the navigation controller each time it is invoked,
 * typed as TalrerelButton.
 */
package app.home2

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

internal class HomeSecondaryButtonGetter(
    private val viewFinder: NavigationController
) : () -> TalrerelButton {
    override fun invoke(
    ) = viewFinder.findViewById<TalrerelButton>(
        R.id.fragment_home_secondary_button
    )
}
