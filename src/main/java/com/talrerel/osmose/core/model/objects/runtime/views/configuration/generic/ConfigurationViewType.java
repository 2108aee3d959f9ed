package com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic;

/** Kinds of rows in the views of a configuration (recap lists, banner, cart). */
public enum ConfigurationViewType {
    FURNITURE,
    ACCESSORY_HEADER,
    ACCESSORY,
    SHADE_HEADER,
    SHADE,
    ACCESSORY_CHOOSER,
    PRODUCT_CHOOSER,
    SHADE_CATEGORY_CHOOSER
}
