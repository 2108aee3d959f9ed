/*
 * Returns, on each call, the result of c_2.p for the accessories chooser and the no_accessory
 * string resource.
 */
package app.chooser2

import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategoryAccessories
import com.talrerel.osmose.android.seguin.R

internal class NoAccessoryTextProvider(private val accessories: ChooserCategoryAccessories) :
    () -> String {
    override fun invoke(): String = c_2.p(accessories, R.string.no_accessory)
}
