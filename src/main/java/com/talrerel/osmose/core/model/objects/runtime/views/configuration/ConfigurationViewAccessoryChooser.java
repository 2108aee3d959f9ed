/*
 * Wraps the selected accessory as the chooser row of the configurator banner; TopBannerRecap adds
 * it only when the banner mode shows an accessory chooser and an accessory is selected, and every
 * text and photo here is read from that accessory on each call.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Photo;

/** The banner row that opens the choice of the selected accessory (module) of a configuration. */
public class ConfigurationViewAccessoryChooser extends ConfigurationViewItem {
    public final Accessory accessory;

    public ConfigurationViewAccessoryChooser(Accessory accessory) {
        this.accessory = accessory;
    }

    @Override
    public ConfigurationViewType getType() {
        return ConfigurationViewType.ACCESSORY_CHOOSER;
    }

    /** @return the accessory's name, with its reference in a recap. */
    public String name(Usage usage) {
        // Only a recap with a non-null reference gets the suffix: name Drawer with reference D1
        // gives "Drawer (D1)", while the cart or a null reference gives "Drawer".
        if (usage == Usage.RECAP && accessory.reference() != null) {
            return accessory.name() + " (" + accessory.reference() + ")";
        }
        return accessory.name();
    }

    public String title() {
        // A modular accessory is titled as a module, any other as accessories.
        return Model.instance().text(accessory.isModular() ? Strings.CONFIGURATOR_BANNER_MODULE : Strings.CONFIGURATOR_BANNER_ACCESSORIES);
    }

    public boolean hasPhoto() {
        return accessory.photo() != null;
    }

    public Photo photo() {
        return accessory.photo();
    }
}
