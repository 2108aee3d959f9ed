/*
 * Looks up the advanced-search text view in the form, freshly on every call.
 */
package app.search

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class AdvancedButtonGetter(
    private val panel: SearchFormView,
) : () -> TextView {

    override fun invoke(): TextView =
        panel.findViewById<TextView>(R.id.string_search_advanced)
}
