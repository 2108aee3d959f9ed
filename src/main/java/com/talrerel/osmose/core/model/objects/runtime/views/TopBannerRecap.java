package com.talrerel.osmose.core.model.objects.runtime.views;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewAccessoryChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewPart;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewProductChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.TopBannerMode;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory;

import java.util.ArrayList;
import java.util.List;

import recap.RecapItem;
import recap.RecapItemType;

/**
 * The content of the banner above the configurator for the current configuration: the product or
 * accessory choosers, the shade category chooser, and the shades of the selected part (the
 * selected accessory, else the structure).
 */
public class TopBannerRecap {
    public final Configuration configuration;
    public final Project project;
    public final TopBannerMode mode;
    private final List<RecapItem> items = new ArrayList<>();

    /**
     * @param accessory the accessory selected in the configurator, or null.
     * @param shadeCategories the shade categories offered in the banner.
     * @param shadeCategory the shade category being browsed, or null.
     * @param options the option data of the catalog; the banner content does not depend on it.
     */
    public TopBannerRecap(Configuration configuration, Project project, Accessory accessory,
                          List<? extends PartCategory> shadeCategories, PartCategory shadeCategory, Object options) {
        this.configuration = configuration;
        this.project = project;
        this.mode = bannerMode(configuration);
        if (!mode.isBannerEnabled()) {
            return;
        }
        if (mode == TopBannerMode.BANNER_PRODUCT_CHOOSER) {
            add(new ConfigurationViewProductChooser(configuration));
        }
        if (mode.getDisplayAccessoryChooser() && accessory != null) {
            add(new ConfigurationViewAccessoryChooser(accessory));
        }
        if (mode.getDisplayShadeCategoryChooser() && shadeCategories != null && shadeCategories.size() == 2) {
            add(new ConfigurationViewCategoryChooser(
                    (ShadeCategory) shadeCategories.get(0),
                    (ShadeCategory) shadeCategories.get(1),
                    (ShadeCategory) shadeCategory));
        }
        final Modifiable selected = accessory != null ? accessory : configuration.structure();
        if (selected != null) {
            final List<ConfigurationViewPart> shadeParts = new ArrayList<>();
            for (Shade shade : configuration.shadesOnParent(selected.idAsParent())) {
                if (!shade.isVisibleInRecap()) {
                    continue;
                }
                final ConfigurationViewPart part = new ConfigurationViewPart(mode, shade, configuration);
                boolean merged = false;
                for (ConfigurationViewPart other : shadeParts) {
                    if (part.canBeMergedWith(other)) {
                        other.addCount(part);
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    shadeParts.add(part);
                }
            }
            for (ConfigurationViewPart part : shadeParts) {
                add(part);
            }
        }
    }

    private void add(ConfigurationViewItem item) {
        items.add(new RecapItem(RecapItemType.CART_ITEM, item));
    }

    /**
     * @return the banner for the configuration: none without a displayable furniture or for a room,
     * the modular banner for a modular furniture, the product chooser banner for a furniture with
     * several variants, the plain banner otherwise.
     */
    public static TopBannerMode bannerMode(Configuration configuration) {
        if (configuration == null || !configuration.canBeDisplayed() || configuration.isRoom()) {
            return TopBannerMode.NO_BANNER;
        }
        if (configuration.isModular()) {
            return TopBannerMode.BANNER_MODULAR;
        }
        if (configuration.furniture().variants().size() > 1) {
            return TopBannerMode.BANNER_PRODUCT_CHOOSER;
        }
        return TopBannerMode.BANNER;
    }

    public List<RecapItem> getItems() {
        return items;
    }
}
