/*
 * Looks up the first count view through the material chooser holder and casts it to
 * TalrerelTextView; a view of another type makes the cast throw.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class FirstCountViewLookup(
    private val owner: MaterialChooserHolder,
) : () -> TalrerelTextView {
    override fun invoke(): TalrerelTextView {
        return owner.findView(R.id.shade_category_chooser_first_count) as TalrerelTextView
    }
}
