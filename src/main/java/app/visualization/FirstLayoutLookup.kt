/*
 * Returns the first layout view from the material chooser holder as a plain View, with no cast.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class FirstLayoutLookup(
    private val owner: MaterialChooserHolder,
) : () -> View {
    override fun invoke(): View {
        return owner.findView(R.id.shade_category_chooser_first_layout)
    }
}
