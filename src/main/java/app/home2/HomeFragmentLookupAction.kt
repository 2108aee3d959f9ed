package app.home2

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomeFragmentLookupAction(
    private val fragment: HomeFragment,
    private val key: String
) : () -> Any {
    /**
     * Only forwards to hasKey, with the result widened to Any.
     */
    override fun invoke(
    ): Any = fragment.hasKey(
        key = key
    )
}
