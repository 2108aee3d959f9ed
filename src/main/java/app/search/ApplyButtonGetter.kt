/*
 * Looks up the apply-button text view in the form, freshly on every call.
 */
package app.search

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class ApplyButtonGetter(
    private val panel: SearchFormView,
) : () -> TextView {

    override fun invoke(): TextView =
        panel.findViewById<TextView>(R.id.string_search_apply)
}
