package app.navigation

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

/**
 * Drives the toolbar of a BaseActivity and the toolbar of its drawer content panel: the
 * navigation button (drawer or back), the titles, and the drawer lock.
 */
class ToolbarManager(
    private val activity: BaseActivity,
    toolbar: Toolbar,
    val drawerToolbar: Toolbar?,
    private val drawerLayout: DrawerLayout?,
) : NavigationListener {

    /**
     * The views of the main toolbar.
     */
    class Header(val toolbar: Toolbar)

    val header = Header(toolbar)

    /**
     * What the main toolbar's navigation button does now.
     */
    var behavior: NavigationAction = NavigationAction.BACK
        private set

    /**
     * While locked, the drawer can neither be opened by a swipe nor by the navigation button.
     */
    val isLocked: Boolean
        get() = locked

    private var locked = false

    fun applyBehavior(behavior: NavigationAction) {
        this.behavior = behavior
        applyTo(header.toolbar, behavior, false)
    }

    /**
     * Applies behavior to the toolbar of the drawer content panel; a missing toolbar is skipped.
     */
    fun applyDrawerBehavior(behavior: NavigationAction, toolbar: Toolbar?) {
        toolbar ?: return
        applyTo(toolbar, behavior, true)
    }

    fun setDrawerTitle(title: CharSequence, toolbar: Toolbar?) {
        toolbar?.title = title
    }

    fun setTitle(title: CharSequence?) {
        header.toolbar.title = title
    }

    /** Applies [update] to the main toolbar, on the UI thread. */
    fun post(update: app.ui.ToolbarUpdate) {
        val toolbar = header.toolbar
        toolbar.post { update.applyTo(toolbar) }
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        drawerLayout?.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        // The drawer button follows the lock.
        applyBehavior(behavior)
    }

    override fun navigate(action: NavigationAction) = applyBehavior(action)

    /**
     * The drawer toolbar is only shown while the drawer panel holds a content fragment.
     */
    override fun onDrawerModeChanged(drawerMode: DrawerMode) {
        drawerToolbar?.visibility = when (drawerMode) {
            DrawerMode.OPENED_WITHCONTENT, DrawerMode.CLOSED_WITHCONTENT -> View.VISIBLE
            else -> View.GONE
        }
        drawerToolbar?.let { word(it)?.visibility = it.visibility }
    }

    /** The word under a toolbar's navigation button (layout toolbar_navigation_word), beside the toolbar. */
    private fun word(toolbar: Toolbar): TextView? =
        (toolbar.parent as? View)?.findViewById(R.id.toolbar_navigation_word)

    private fun applyTo(toolbar: Toolbar, behavior: NavigationAction, inDrawer: Boolean) {
        // Without a drawer, or while it is locked, the drawer button falls back to back.
        val drawer = behavior == NavigationAction.DRAWER && drawerLayout != null && !isLocked
        // The button's placeholder shows its word under it, while the toolbar shows.
        word(toolbar)?.apply {
            setText(if (drawer) R.string.menu else R.string.back)
            visibility = toolbar.visibility
        }
        if (drawer) {
            toolbar.setNavigationIcon(R.drawable.ic_menu)
            toolbar.setNavigationContentDescription(R.string.open_menu)
            toolbar.setNavigationOnClickListener { drawerLayout!!.openDrawer(GravityCompat.START) }
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationContentDescription(R.string.back)
            if (inDrawer) {
                // Back in the drawer panel closes its content, not the activity.
                toolbar.setNavigationOnClickListener { activity.drawerManager?.removeFragment() }
            } else {
                toolbar.setNavigationOnClickListener { activity.onBackPressed() }
            }
        }
    }
}
