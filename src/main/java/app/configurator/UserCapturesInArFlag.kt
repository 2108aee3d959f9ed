/*
 * True only when not excluded, mode is Mode3d.AR and the theme enables user captures; version data
 * is read only after the first two tests pass, and the resources argument is unused.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

internal class UserCapturesInArFlag(
    private val excluded: Boolean,
    private val mode: Mode3d
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources) =
        !excluded && mode === Mode3d.AR && DataLayer.getVersionData().assemblyThemeData.enableUserCaptures
}
