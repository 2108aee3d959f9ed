/*
 * Looks up the optissime min radio button; the non-null cast makes a missing view throw rather
 * than return null.
 */
package app.catalog.ui

import androidx.appcompat.widget.AppCompatRadioButton
import com.talrerel.osmose.android.seguin.R

class MinRadioProvider(private val form: ParametricViewHolder) : () -> AppCompatRadioButton? {
    override fun invoke(): AppCompatRadioButton? {
        return (form.findView(R.id.fragment_parametric_optissime_radio_min) as AppCompatRadioButton)
    }
}
