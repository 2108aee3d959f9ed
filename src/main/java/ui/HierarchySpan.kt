package ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.home.NavigationFragment
import app.navigation2.HierarchyItem

/**
 * One clickable level of a breadcrumb title: drawn in [color] without underline; a click opens
 * [item] in the controller's navigation, as a click on that item in the list does. A null item
 * leaves the span inert.
 */
class HierarchySpan(
    private val color: Int,
    private val controller: NavigationFragment,
    private val item: HierarchyItem?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val target = item ?: return
        controller.onItemClicked(target)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
