/*
 * Exposes a boolean resource of the layout as a parameterless function object.
 */
package app.help

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

/** Returns whether configurator menu borders are enabled. */
internal class MenuBordersEnabled(
    private val layout: TalrerelButtonLayout,
) : () -> Boolean {
    /**
     * Reads the resource on every call; nothing is cached.
     */
    override fun invoke(): Boolean = layout.resources.getBoolean(R.bool.configurator_menu_borders)
}
