/*
 * Looks up the home secondary container view through the navigation controller on every call.
 */
package app.home2

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class HomeSecondaryContainerGetter(
    private val viewFinder: NavigationController
) : () -> View {
    override fun invoke(
    ): View = viewFinder.findViewById(
        R.id.fragment_home_secondary_container
    )
}
