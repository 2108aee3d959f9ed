package com.talrerel.osmose.core.datalayer.cached.parts.categories

import app.data.shadeData
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.Shade

/**
 * Counts the shades that [output] finds for the part instance of [shade], in its configuration.
 */
class ShadePartsCountLoader(
    private val shade: Shade,
    private val output: ShadeSearch.ShadeSearchOutput,
) : () -> Int {
    /** The shade must belong to a configuration. */
    override fun invoke(): Int =
        shadeData.count(shade.configuration()!!, output, shade.relationship(), null).toInt()
}
