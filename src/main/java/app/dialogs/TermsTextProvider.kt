/*
 * Finds the terms text view through the holder on every call, cast to TextView.
 */
package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class TermsTextProvider(
    private val binder: TermsViewHolder
) : () -> TextView {
    override fun invoke() = binder.findView(R.id.terms_of_use_dialog_text) as TextView
}
