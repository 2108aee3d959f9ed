/*
 * Looks up the search buttons view in the form on every call.
 */
package app.search

import android.view.View
import com.talrerel.osmose.android.seguin.R

class ButtonsGetter(
    private val panel: SearchFormView,
) : () -> View {

    override fun invoke(): View =
        panel.findViewById<View>(R.id.string_search_buttons)
}
