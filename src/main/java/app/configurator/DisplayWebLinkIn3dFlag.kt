/*
 * Ignores its argument and returns the assembly theme's displayWebLinkIn3d setting from version
 * data.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData

internal object DisplayWebLinkIn3dFlag : (Resources) -> Boolean {
    override fun invoke(resources: Resources) =
        DataLayer.getVersionData().assemblyThemeData.displayWebLinkIn3d
}
