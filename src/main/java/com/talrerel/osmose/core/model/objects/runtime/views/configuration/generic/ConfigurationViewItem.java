package com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic;

/** One row of a view of a configuration. */
public abstract class ConfigurationViewItem {
    /** Where a row is shown, which decides how some of its texts are written. */
    public enum Usage {
        RECAP,
        CART
    }

    public abstract ConfigurationViewType getType();
}
