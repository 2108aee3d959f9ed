/*
 * Groups the drawer layout and its content views, each defaulting to an id lookup in the given
 * activity. Build it only after the activity's content view holds these ids, or a null lookup
 * fails on assignment.
 */
package app.navigation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.talrerel.osmose.android.seguin.R

class DrawerViews @JvmOverloads constructor(
    activity: Activity,
    @JvmField val drawerLayout: DrawerLayout = activity.findViewById(R.id.drawer_layout),
    @JvmField val contentContainer: ViewGroup = activity.findViewById(R.id.activity_base_drawer_content),
    @JvmField val contentButtons: View = activity.findViewById(R.id.activity_base_drawer_content_buttons),
    @JvmField val contentCloseBtn: View = activity.findViewById(R.id.activity_base_drawer_content_closebtn)
)
