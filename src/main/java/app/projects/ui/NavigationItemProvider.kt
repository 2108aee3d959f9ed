/*
 * Reads the navigation item back from the fragment's arguments, choosing the Bundle lookup by API
 * level.
 */
package app.projects.ui

import android.os.Build
import com.talrerel.osmose.android.activities.fragments.projects.ProjectListFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

/**
 * The navigation item that the project list fragment shows, from its arguments
 * (NAVIGATION_ITEM_KEY, as ProjectNavigationFactory writes it).
 */
internal class NavigationItemProvider(
    private val fragment: ProjectListFragment
) : () -> ProjectNavigationItem {

    override fun invoke(): ProjectNavigationItem {
        val arguments = fragment.requireArguments()
        // From API 33 the class-checked lookup is used; older levels take the deprecated call with
        // a nullable cast.
        val item = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("NAVIGATION_ITEM_KEY", ProjectNavigationItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("NAVIGATION_ITEM_KEY") as ProjectNavigationItem?
        }
        // A missing key gives null, thrown here as IllegalStateException.
        return item ?: throw IllegalStateException("Could not retrieve NAVIGATION_ITEM_KEY serializable value.")
    }
}
