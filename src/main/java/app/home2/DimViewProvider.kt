/*
 * Supplies the dim view by looking up fragment_home_dim through the NavigationController on every
 * invocation.
 */
package app.home2

import android.view.View
import com.talrerel.osmose.android.seguin.R

class DimViewProvider(private val views: NavigationController) : () -> View {
    override fun invoke(): View {
        return views.findView(R.id.fragment_home_dim)
    }
}
