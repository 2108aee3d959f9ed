/*
 * Finds the parametric radio group in the holder; the cast throws if that view is not a
 * RadioGroup.
 */
package app.catalog.ui

import android.widget.RadioGroup
import com.talrerel.osmose.android.seguin.R

internal class ParametricRadioGroupLookup(private val dimensionsHolder: GridViewHolder) : () -> RadioGroup {
  override fun invoke(): RadioGroup =
    dimensionsHolder.findView(R.id.fragment_parametric_radiogroup) as RadioGroup
}
