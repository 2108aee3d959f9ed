package com.talrerel.osmose.core.model.enums

/**
 * The three dimensions of a furniture, named by the catalog (x, y and z dimension names).
 */
enum class Dimension {
    X,
    Y,
    Z,
}
