package com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic;

/**
 * What the banner above the configurator shows for the current configuration. Whether it offers the
 * choice between two shade categories depends on the catalog's shade categories, and is set once
 * they are loaded.
 */
public enum TopBannerMode {
    NO_BANNER(false, false),
    BANNER(true, false),
    BANNER_MODULAR(true, true),
    BANNER_PRODUCT_CHOOSER(true, false);

    private final boolean isBannerEnabled;
    private final boolean displayAccessoryChooser;
    private volatile boolean displayShadeCategoryChooser;

    TopBannerMode(boolean isBannerEnabled, boolean displayAccessoryChooser) {
        this.isBannerEnabled = isBannerEnabled;
        this.displayAccessoryChooser = displayAccessoryChooser;
    }

    public boolean isBannerEnabled() {
        return isBannerEnabled;
    }

    public boolean getDisplayAccessoryChooser() {
        return displayAccessoryChooser;
    }

    public boolean getDisplayShadeCategoryChooser() {
        return displayShadeCategoryChooser;
    }

    public void setDisplayShadeCategoryChooser(boolean displayShadeCategoryChooser) {
        this.displayShadeCategoryChooser = displayShadeCategoryChooser;
    }
}
