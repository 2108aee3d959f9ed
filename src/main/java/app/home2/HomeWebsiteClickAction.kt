/*
 * Click handler that opens the stored URL from the fragment's activity; requireActivity throws if
 * the fragment is not attached.
 */
package app.home2

import android.view.View
import app.continuation.JsonBuilderHelper
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomeWebsiteClickAction(
    private val fragment: HomeFragment,
    private val url: String
) : (View) -> Unit {
    override fun invoke(
        view: View
    ): Unit = JsonBuilderHelper.openUrl(
        fragment.requireActivity(), url
    )
}
