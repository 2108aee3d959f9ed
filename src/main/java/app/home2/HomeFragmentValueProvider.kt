/*
 * Yields HomeFragment.checkCanUpdate for the fragment, read again on every invocation.
 */
package app.home2

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

class HomeFragmentValueProvider(private val fragment: HomeFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return HomeFragment.checkCanUpdate(fragment)
    }
}
