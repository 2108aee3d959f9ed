package app.ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.configurator2.ToolbarItem
import com.talrerel.osmose.android.seguin.R

/**
 * Shows ([visible]) or hides the [items] of a toolbar (app.navigation.ToolbarManager.post applies
 * it to the activity's toolbar).
 */
class ToolbarUpdate(val items: List<ToolbarItem>, val visible: Boolean) {

    fun applyTo(toolbar: Toolbar) {
        for (item in items) {
            when (item) {
                // The title views are children of the toolbar with the title's text.
                ToolbarItem.TITLE -> for (index in 0 until toolbar.childCount) {
                    val child = toolbar.getChildAt(index)
                    if (child is android.widget.TextView && child.text == toolbar.title) {
                        child.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                    }
                }
                ToolbarItem.NAVIGATION -> {
                    toolbar.navigationIcon?.alpha = if (visible) 255 else 0
                    // The button's word (beside the toolbar) goes with its icon.
                    (toolbar.parent as? View)?.findViewById<View>(R.id.toolbar_navigation_word)
                        ?.visibility = if (visible) toolbar.visibility else View.GONE
                }
                ToolbarItem.MENU -> for (index in 0 until toolbar.menu.size()) {
                    toolbar.menu.getItem(index).isVisible = visible
                }
            }
        }
    }
}
