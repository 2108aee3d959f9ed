/*
 * Looks up the first image view through the material chooser holder and casts it to
 * TalrerelImageView; a view of another type makes the cast throw.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

internal class FirstImageViewLookup(
    private val owner: MaterialChooserHolder,
) : () -> TalrerelImageView {
    override fun invoke(): TalrerelImageView {
        return owner.findView(R.id.shade_category_chooser_first_image) as TalrerelImageView
    }
}
