package com.talrerel.osmose.core.model.utils.parts

import java.math.BigDecimal

/**
 * Floor layout of a room: how many floor tiles cover its surface.
 */
object FloorLayout {
    /** Tiles needed per tile of surface: 10 % more, for the cuts along the walls. */
    @JvmField
    val EXTRA_TILES_FACTOR: BigDecimal = BigDecimal("1.10")
}
