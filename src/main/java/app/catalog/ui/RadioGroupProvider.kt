/*
 * Looks up the optissime radio group in the parametric form holder on every call.
 */
package app.catalog.ui

import android.widget.RadioGroup
import com.talrerel.osmose.android.seguin.R

class RadioGroupProvider(private val form: ParametricViewHolder) : () -> RadioGroup? {
    override fun invoke(): RadioGroup? {
        return (form.findView(R.id.fragment_parametric_optissime_radiogroup) as RadioGroup)
    }
}
