package app.catalog.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import app.catalog.ParametricSetting
import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Fills the step's radio group with one button per optional setting, checked when the cache
 * already holds a value for it. The group hides when the step has no optional setting.
 */
class ParametricRadioItemInflater(
    private val fragment: CatalogParametricDimensionsFragment,
    private val inflater: LayoutInflater,
) : (GridViewHolder) -> Unit {
    override fun invoke(holder: GridViewHolder) {
        val group = ParametricRadioGroupLookup(holder)()
        group.removeAllViews()
        val cache = (fragment.controller3 as CatalogFragmentState?)?.parametricState?.cache
        val settings = fragment.optionalParameters.filterNotNull()
        settings.forEach { setting ->
            val button = RadioButton(inflater.context)
            button.id = View.generateViewId()
            button.tag = setting
            button.setText(
                when (setting) {
                    ParametricSetting.ITEM_COUNT -> R.string.doors_count
                    ParametricSetting.ITEM_WIDTH -> R.string.width
                }
            )
            group.addView(button)
            if (cache?.getItemValue(setting) != null) {
                group.check(button.id)
            }
        }
        group.visibility = if (settings.isEmpty()) View.GONE else View.VISIBLE
    }
}
