/*
 * Accessory category adding nothing to PartCategory; equality compares classes, so it never equals
 * a ShadeCategory of equal id.
 */
package com.talrerel.osmose.core.model.objects.server.parts.categories;

/**
 * A category of accessories.
 */
public class AccessoryCategory extends PartCategory {

    public static class AccessoryCategoryTempData extends PartCategoryTempData {
    }

    public AccessoryCategory(AccessoryCategoryTempData data) {
        super(data);
    }
}
