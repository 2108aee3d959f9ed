/*
 * Looks up the activity's base overlay container, throwing NullPointerException if the layout
 * lacks that id.
 */
package app.navigation

import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

internal class OverlayViewProvider(
    private val activity: BaseActivity
) : () -> ViewGroup {
    override fun invoke() = activity.findViewById<ViewGroup>(R.id.activity_base_overlay)!!
}
