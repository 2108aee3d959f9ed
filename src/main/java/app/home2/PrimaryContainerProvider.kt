/*
 * Looks up the primary container view through the NavigationController on every invocation,
 * without caching it.
 */
package app.home2

import android.view.View
import com.talrerel.osmose.android.seguin.R

class PrimaryContainerProvider(private val views: NavigationController) : () -> View {
    override fun invoke(): View {
        return views
                .findView(R.id.fragment_home_primary_container)
    }
}
