/*
 * Returns, on each call, the result of c_2.p for the shades chooser and the no_shade string
 * resource.
 */
package app.chooser2

import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategoryShades
import com.talrerel.osmose.android.seguin.R

internal class NoShadeTextProvider(private val shades: ChooserCategoryShades) : () -> String {
    override fun invoke(): String = c_2.p(shades, R.string.no_shade)
}
