/*
 * Returns the primary button's parent as a View, read again through the NavigationController on
 * each call.
 */
package app.home2

import android.view.View

class ParentViewProvider(private val views: NavigationController) : () -> View {
    override fun invoke(): View {
        return views.primaryButton.parent as View
    }
}
