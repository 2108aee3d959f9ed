/*
 * Looks up the validate button of a parametric screen; the cast throws if the view is not a
 * Button.
 */
package app.catalog.ui

import android.widget.Button
import com.talrerel.osmose.android.seguin.R

internal class ParametricValidateButtonProvider(
	val parent: DualViewHolder,
) : () -> Button {
	override fun invoke(): Button {
		return parent.findView(R.id.fragment_parametric_validate) as Button
	}
}
