/*
 * Reports whether the home fragment holds the stored key, which may be null, each time it is
 * invoked.
 */
package app.home2

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomeFragmentLookupAction(
    private val fragment: HomeFragment,
    private val key: String?
) : () -> Boolean {
    override fun invoke(
    ): Boolean = fragment.hasKey(
        key = key
    )
}
