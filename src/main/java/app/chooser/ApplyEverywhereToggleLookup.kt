/*
 * Finds the apply-everywhere switch in the holder's views. The cast throws if that view is not a
 * SwitchCompat.
 */
package app.chooser

import androidx.appcompat.widget.SwitchCompat
import com.talrerel.osmose.android.seguin.R

class ApplyEverywhereToggleLookup(private val holder: ConfiguratorToolsHolder) : () -> SwitchCompat {
  override fun invoke(): SwitchCompat =
    holder.findView(R.id.fragment_part_chooser_apply_everywhere_toggle) as SwitchCompat
}
