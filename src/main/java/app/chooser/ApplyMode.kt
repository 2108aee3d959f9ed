/*
 * Maps toggle states to AutoApplyMode values. When enabled, a checked toggle forces auto-apply and
 * an unchecked one forbids it; when disabled, the mode is DEFAULT.
 */
package app.chooser

import androidx.appcompat.widget.SwitchCompat
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode

fun modeFor(enabled: Boolean): AutoApplyMode = if (enabled) AutoApplyMode.FORCE_AUTOAPPLY else AutoApplyMode.FORCE_NO_AUTOAPPLY

fun modeForToggle(enabled: Boolean, toggle: SwitchCompat): AutoApplyMode =
  if (enabled) {
    modeFor(toggle.isChecked)
  } else {
    AutoApplyMode.DEFAULT
  }
