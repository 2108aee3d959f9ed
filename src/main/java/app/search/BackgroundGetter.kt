/*
 * Looks up the search background view in the form on every call.
 */
package app.search

import android.view.View
import com.talrerel.osmose.android.seguin.R

class BackgroundGetter(
    private val panel: SearchFormView,
) : () -> View {

    override fun invoke(): View =
        panel.findViewById<View>(R.id.string_search_background)
}
