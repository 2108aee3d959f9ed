/*
 * Looks up the parametric form's optissime max radio button in the holder each time it is invoked.
 */
package app.catalog.ui

import androidx.appcompat.widget.AppCompatRadioButton
import com.talrerel.osmose.android.seguin.R

class MaxRadioProvider(private val form: ParametricViewHolder) : () -> AppCompatRadioButton? {
    override fun invoke(): AppCompatRadioButton? {
        return (form.findView(R.id.fragment_parametric_optissime_radio_max) as AppCompatRadioButton)
    }
}
