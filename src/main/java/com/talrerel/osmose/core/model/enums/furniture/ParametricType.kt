package com.talrerel.osmose.core.model.enums.furniture

/**
 * The kind of parametric furniture, which selects how its dimensions are entered and computed.
 */
enum class ParametricType {
    OPTIMUM_CLASSIC,
    OPTIMUM_OPTISSIME,
}
