/*
 * Returns the offline mode switch cast to SwitchCompat. Unlike the animated lookups, it adds no
 * animation entry.
 */
package app.splashscreen

import androidx.appcompat.widget.SwitchCompat
import com.talrerel.osmose.android.seguin.R

class OfflineModeSwitchLookup(
    private val binding: SplashScreenViewHolder,
) : () -> SwitchCompat {
    override fun invoke(): SwitchCompat {
        return binding.findView(R.id.splashscreen_offlinemode_switch) as SwitchCompat
    }
}
