package com.talrerel.osmose.core.model.objects.runtime.views.configuration;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

/** The furniture row of a configuration: its name, reference and price. */
public class ConfigurationViewFurniture extends ConfigurationViewItem {
    public final Configuration configuration;

    public ConfigurationViewFurniture(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public ConfigurationViewType getType() {
        return ConfigurationViewType.FURNITURE;
    }

    public String name() {
        return configuration.name();
    }

    /** @return true when the furniture can be shown in 3D. */
    public boolean isDisplayable() {
        return configuration.canBeDisplayed();
    }

    public boolean hasReference() {
        final String reference = configuration.reference();
        return reference != null && !reference.isEmpty();
    }

    /** @return the reference with its label: the short label in the cart, the full one elsewhere. */
    public String reference(Usage usage) {
        final Strings label = usage == Usage.CART ? Strings.RECAP_REFERENCE_SHORT : Strings.RECAP_REFERENCE;
        return Model.instance().capitalizedWithColon(label) + " " + configuration.reference();
    }

    /**
     * @return the price of the configuration, alone in the cart and with its label elsewhere; null
     * when the configuration has no price.
     */
    public String configurationPrice(Usage usage) {
        final String price = configuration.prices().totalAsString();
        if (price == null || usage == Usage.CART) {
            return price;
        }
        return Model.instance().capitalizedWithColon(Strings.RECAP_PRICE) + " " + price;
    }
}
