/*
 * Works like RemoveMultiCatalogFragment for the settings panel: the tag lookup gates the
 * transaction, so a second call after removal does nothing.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

/**
 * Removes the fragment tagged "SettingsFragmentTag", if there is one.
 */
object RemoveSettingsFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager
    ) {
        fragmentManager.findFragmentByTag("SettingsFragmentTag")?.let {
            controller.beginTransaction(fragmentManager, false).remove(it).commitNow()
        }
    }
}
