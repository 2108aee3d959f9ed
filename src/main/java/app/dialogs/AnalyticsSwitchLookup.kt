/*
 * Looks up the analytics SwitchCompat in the holder's container view on every call.
 */
package app.dialogs

import androidx.appcompat.widget.SwitchCompat
import com.talrerel.osmose.android.seguin.R

class AnalyticsSwitchLookup(val holder: FormViewHolder) : () -> SwitchCompat {
    override fun invoke() = holder.containerView.findViewById<SwitchCompat>(R.id.terms_of_use_dialog_analytics_switch)
}
