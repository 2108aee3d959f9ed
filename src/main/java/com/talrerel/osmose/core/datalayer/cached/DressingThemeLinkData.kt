package com.talrerel.osmose.core.datalayer.cached

import app.data.DataLayer
import app.data.EntityWrapper

/**
 * The links between dressings and their themes, as the data layer holds them. The links
 * themselves are read from the theme links cache table through [store].
 */
open class DressingThemeLinkData(instance: DataLayer) : EntityWrapper(instance) {
    /** The data layer whose cache database holds the theme links. */
    val store: DataLayer
        get() = instance
}
