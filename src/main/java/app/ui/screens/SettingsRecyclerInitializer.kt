/*
 * Builds the settings list over the fragment's settings adapter, then styles it by the
 * controller's mode. Mode ordinal 1 gets a fixed width, a transparent background and no padding;
 * every other mode gets a darker background with side padding. Focus moves to the list last.
 */
package app.ui.screens

import app.home.SettingsController
import app.list.RecyclerFactory
import app.ui.ActivityExtras
import com.talrerel.osmose.android.activities.fragments.SettingsFragment
import com.talrerel.osmose.android.seguin.R

internal class SettingsRecyclerInitializer(
    private val fragment: SettingsFragment
) : (SearchSelectionAdapter) -> Unit {
    override fun invoke(holder: SearchSelectionAdapter) {
        holder.recyclerView.setHasFixedSize(true)
        RecyclerFactory.createLinear(
            holder.recyclerView,
            fragment.settingsAdapter!!,
            1
        ).apply {
            // Registered with the fragment before attaching, as the bookmarks and catalog
            // initializers also do.
            fragment.recyclerBuilders.add(this)
            attach()
        }

        // Throws if no controller is set or if it is not a SettingsController.
        val controller = fragment.settingsController!! as SettingsController
        // Mode ordinal 1 gets a narrow transparent list; every other mode a dark list with side margins
        when (controller.mode.ordinal) {
            1 -> {
                holder.recyclerView.apply {
                    // Reassigning layoutParams, rather than only changing width, makes the view
                    // request a new layout.
                    layoutParams = layoutParams.apply {
                        this.width =
                            holder.resources.getDimensionPixelSize(R.dimen.visualization_settings_width)
                    }
                    setBackgroundColor(ActivityExtras.getColorCompat(holder.context, R.color.background_transparent))
                    setPadding(0, 0, 0, 0)
                }
            }
            else -> {
                holder.recyclerView.apply {
                    setBackgroundColor(ActivityExtras.getColorCompat(holder.context, R.color.background_darker))
                    setPadding(
                        holder.resources.getDimensionPixelOffset(R.dimen.settings_side_margin),
                        0,
                        holder.resources.getDimensionPixelOffset(R.dimen.settings_side_margin),
                        0
                    )
                }
            }
        }
        holder.recyclerView.requestFocus()
    }
}
