/*
 * Binds one layout so each call hands the button and that layout to menu.resolveButtonLayout and
 * returns its result.
 */
package app.configurator

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

internal class ButtonLayoutLookup(private val menu: ConfiguratorMenu, private val layout: TalrerelButtonLayout) : (ConfiguratorButton) -> Any? {
    override fun invoke(key: ConfiguratorButton) = menu.resolveButtonLayout(key, layout)
}
