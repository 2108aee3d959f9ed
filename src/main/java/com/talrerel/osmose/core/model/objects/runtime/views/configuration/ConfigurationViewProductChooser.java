package com.talrerel.osmose.core.model.objects.runtime.views.configuration;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

/** The banner row that opens the choice of the product (furniture variant) of a configuration. */
public class ConfigurationViewProductChooser extends ConfigurationViewItem {
    public final Configuration configuration;

    public ConfigurationViewProductChooser(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public ConfigurationViewType getType() {
        return ConfigurationViewType.PRODUCT_CHOOSER;
    }

    /** @return the furniture's name, with its reference in a recap. */
    public String name(Usage usage) {
        final String reference = configuration.reference();
        if (usage == Usage.RECAP && reference != null) {
            return configuration.name() + " (" + reference + ")";
        }
        return configuration.name();
    }

    public String title() {
        return Model.instance().text(Strings.CONFIGURATOR_N_PRODUCTS);
    }

    public boolean hasPhoto() {
        return configuration.mainPhoto() != null;
    }

    /** @return the url of the furniture's main photo. */
    public String photo() {
        return configuration.mainPhoto();
    }
}
