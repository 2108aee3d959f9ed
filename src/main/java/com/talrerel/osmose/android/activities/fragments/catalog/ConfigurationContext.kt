package com.talrerel.osmose.android.activities.fragments.catalog

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Whether the configuration the catalogue lists furnitures for is one being worked on: it holds a
 * furniture that can be shown. Its lists are then laid out sideways, as in the configurator.
 */
val Configuration.isActive: Boolean
    get() = canBeDisplayed()
