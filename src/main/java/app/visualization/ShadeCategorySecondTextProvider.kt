/*
 * Looks up the shade category chooser's second text view under the owner on every call.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class ShadeCategorySecondTextProvider(private val owner: ConfiguratorView) : () -> TalrerelTextView {
    override fun invoke(): TalrerelTextView = owner.findViewById(R.id.shade_category_chooser_second_text)
}
