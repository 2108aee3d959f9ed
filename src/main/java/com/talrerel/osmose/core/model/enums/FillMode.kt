package com.talrerel.osmose.core.model.enums

/**
 * How much of the linked data a search fills into the parts it returns.
 */
enum class FillMode {
    /** Only the rows themselves. */
    NOTHING,

    /** What is needed to build the configuration (targets, compatibility), without options. */
    CONSTRUCTION_ONLY,

    /** Everything but the options. */
    NO_OPTIONS,

    /** Everything, options included. */
    ALL,
}
