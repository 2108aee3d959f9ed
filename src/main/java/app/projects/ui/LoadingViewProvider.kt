/*
 * Finds the loading row under the root, sets its text from the holder's resources and wraps it in
 * a ViewHelper.
 */
package app.projects.ui

import android.view.View
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import showcase.ViewHelper

/**
 * The loading item of the project list, with its "loading" text.
 */
internal class LoadingViewProvider(
    private val root: View,
    private val holder: ProjectNavigationViewHolder
) : () -> ViewHelper {
    override fun invoke(): ViewHelper {
        // A root without the loading item throws IllegalStateException; a missing text view is
        // skipped.
        val loading: View = checkNotNull(root.findViewById<View>(R.id.item_loading_layout)) { "No loading item in the project list" }
        loading.findViewById<TextView>(R.id.item_loading_text)?.text = holder.resources.getString(R.string.loading)
        return ViewHelper(loading)
    }
}
