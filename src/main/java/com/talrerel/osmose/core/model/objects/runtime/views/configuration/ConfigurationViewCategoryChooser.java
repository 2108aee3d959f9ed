/*
 * Holds the two shade categories TopBannerRecap passes when exactly two are offered, plus the one
 * being browsed; the row shows the browsed category's name and photo under the shades title, while
 * both categories stay available for switching.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;
import com.talrerel.osmose.core.model.objects.server.Photo;
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory;

import java.io.Serializable;

/**
 * The banner row that switches between the two shade categories of the catalog; it shows the
 * selected one.
 */
public class ConfigurationViewCategoryChooser extends ConfigurationViewItem implements Serializable {
    /**
     * First and second entries of the banner's shade category list, in that order.
     */
    private final ShadeCategory firstCategory;
    private final ShadeCategory secondCategory;
    private final ShadeCategory selectedCategory;

    public ConfigurationViewCategoryChooser(ShadeCategory firstCategory, ShadeCategory secondCategory, ShadeCategory selectedCategory) {
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        // Without a browsed category the first is shown, so name, hasPhoto and photo read the
        // first category instead of a null one.
        this.selectedCategory = selectedCategory != null ? selectedCategory : firstCategory;
    }

    @Override
    public ConfigurationViewType getType() {
        return ConfigurationViewType.SHADE_CATEGORY_CHOOSER;
    }

    public ShadeCategory firstCategory() {
        return firstCategory;
    }

    public ShadeCategory secondCategory() {
        return secondCategory;
    }

    public String name() {
        return selectedCategory.name();
    }

    public String title() {
        // Uses the same title text as a shade row of ConfigurationViewPart.
        return Model.instance().text(Strings.CONFIGURATOR_BANNER_SHADES);
    }

    public boolean hasPhoto() {
        return selectedCategory.photo() != null;
    }

    public Photo photo() {
        return selectedCategory.photo();
    }
}
