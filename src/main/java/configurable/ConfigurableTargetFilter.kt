package configurable

import app.configurator.chooser.FilterTab

/**
 * The tabs of the configurable targets by the targets each lists (see app.search.ConfigurableTargets):
 * [SHADE], the targets a shade goes on (the shades tab); [NO_SHADE], the other targets (the
 * accessories tab). The other tabs list every target.
 */
object ConfigurableTargetFilter {
    @JvmField
    val SHADE: FilterTab = FilterTab.SHADES

    @JvmField
    val NO_SHADE: FilterTab = FilterTab.ACCESSORIES
}
