/*
 * Builds a settings fragment whose arguments carry the normal opening mode and the
 * settings-in-visualization screen. It then adds the fragment synchronously through the tool's
 * transaction.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.search.Screen
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.SettingsFragment
import com.talrerel.osmose.android.seguin.R

/** Opens the right hand-side settings fragment. */
object SettingsFragmentOpener : Function2<ToolViewController, FragmentManager, Unit> {

  override fun invoke(tool: ToolViewController, manager: FragmentManager) {
    val screen = Screen.SETTINGS_IN_VISUALIZATION
    val fragment: Fragment = SettingsFragment()
    val arguments = Bundle()
    // The arguments must be set before the fragment is added, so it can read them when it is
    // created.
    BaseFragment.putModeAndController(arguments, NavigationMode.NORMAL, screen)
    fragment.arguments = arguments
    // The tag lets later code find this fragment with findFragmentByTag.
    tool
        .beginTransaction(manager, false)
        .add(R.id.visualization_toolbox_right_container, fragment, "SettingsFragmentTag")
        .commitNow()
  }
}
