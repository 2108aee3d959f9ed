/*
 * Same as ButtonLayoutLookup: each call forwards the button, plus the layout fixed at
 * construction, to menu.resolveButtonLayout.
 */
package app.configurator

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

internal class ButtonLayoutResolver(
    private val menu: ConfiguratorMenu,
    private val layout: TalrerelButtonLayout
) : (ConfiguratorButton) -> Any? {
    override fun invoke(key: ConfiguratorButton) =
        menu.resolveButtonLayout(key, layout)
}
