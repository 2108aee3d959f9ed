/*
 * Builds a new NavigationController around the given view on each call.
 */
package app.home2

import android.view.View

internal class ViewHolderFactory(
    private val view: View,
) : () -> NavigationController {
    override operator fun invoke(): NavigationController = NavigationController(view)
}
