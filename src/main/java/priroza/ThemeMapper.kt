/*
 * Adapts a ThemeCall into a function from Configuration to Theme; a call result that is not a
 * Theme throws ClassCastException.
 */
package priroza

import app.theme.ThemeCall
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Theme

internal class ThemeMapper(private val themeCall: ThemeCall) :
    Function1<Configuration, Theme> {
    override fun invoke(configuration: Configuration): Theme {
        return themeCall.call(configuration) as Theme
    }
}
