/*
 * Shade category adding nothing to PartCategory; sets and maps keep shade and accessory categories
 * of equal id apart.
 */
package com.talrerel.osmose.core.model.objects.server.parts.categories;

/**
 * A category of shades.
 */
public class ShadeCategory extends PartCategory {

    public static class ShadeCategoryTempData extends PartCategoryTempData {
    }

    public ShadeCategory(ShadeCategoryTempData data) {
        super(data);
    }
}
