package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsAccessories
import com.talrerel.osmose.android.seguin.R

/**
 * Text of the no-accessory entry of the accessories chooser.
 */
class NoAccessoryLabel(private val accessories: ChooserItemsAccessories) : () -> String? {
    /**
     * The label is nullable, so callers must handle a missing text.
     */
    override fun invoke() = com.bumptech.glide.c_2.p(accessories, R.string.no_accessory)
}
