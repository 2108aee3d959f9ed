/*
 * Turns the stored visualization mode into an index: AR gives 1, VIEWER gives 2 with viewerAltMode
 * and 1 without, and any other mode gives 0.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

internal class ViewModeToIndex(private val viewerAltMode: Boolean) : (Context) -> Int {
    override fun invoke(context: Context): Int {
        return when (ScreenSettings.getVisualizationMode(context)) {
            Mode3d.AR -> 1
            Mode3d.VIEWER -> if (viewerAltMode) 2 else 1
            else -> 0  
        }
    }
}
