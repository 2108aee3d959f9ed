/*
 * Reads the fragment's state at call time, so later changes show through.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.SettingsFragment

internal class SettingsFragmentStateGetter(
    private val fragment: SettingsFragment
) : () -> Any {
    override fun invoke() = fragment.state
}
