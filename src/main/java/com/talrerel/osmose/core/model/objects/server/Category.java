/*
 * Holds one catalog category read from the categories table. The constructor copies a filled
 * CategoryTempData row into final fields and defaults the parametric entry point and the children
 * order. addCategoryChildren and addDocument then complete the tree, and each re-sorts its list
 * after every addition. compareTo reads the catalog's category sorting, so sibling lists are
 * ordered by name or by position, with the id as the last tie-breaker. Equality and hashing use
 * the id alone.
 */
package com.talrerel.osmose.core.model.objects.server;

import y5.PhotoStyle;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.category.ParametricEntryPoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A category of a catalog. A category holds either sub-categories or items (furnitures, captures,
 * predefined projects).
 */
public class Category implements Serializable, Comparable<Category> {

    /** Row of the categories table, refilled for each category read. */
    public static class CategoryTempData {
        public long id;
        public Category parent;
        public String name;
        public String reference;
        public boolean hasFurnitures;
        public boolean hasCaptures;
        public boolean hasPredefinedProjects;
        public boolean mainCategory;
        public Catalog catalog;
        public int position;
        public String shortName;
        public String subtitle;
        public PhotoStyle photoStyle;
        public ParametricEntryPoint parametricEntryPoint;
        public SortingOrder childrenOrder;
        public String url;
        public Long collectionId;
        /** Number of furnitures linked to the category. */
        public int furnitureCount;
        /** Sales coefficient of the category's furnitures, or null when none is known. */
        public BigDecimal salesCoefficient;
    }

    private final long id;
    private final Category parent;
    private final String name;
    private final String reference;
    private final boolean hasFurnitures;
    private final boolean hasCaptures;
    private final boolean hasPredefinedProjects;
    private final boolean mainCategory;
    private final Catalog catalog;
    private final int position;
    private final String shortName;
    private final String subtitle;
    private final PhotoStyle photoStyle;
    private final ParametricEntryPoint parametricEntryPoint;
    private final SortingOrder childrenOrder;
    private final String url;
    private final Long collectionId;
    private final int furnitureCount;
    private final BigDecimal salesCoefficient;
    /**
     * Filled after construction by addCategoryChildren and kept sorted by compareTo after each
     * batch.
     */
    private final List<Category> categoryChildren = new ArrayList<>();
    /**
     * Only documents whose file type is "photo" land here. The list is kept sorted so index 0 is
     * the photo that photo() returns.
     */
    private final List<Photo> photos = new ArrayList<>();

    /**
     * Every column is read into this object's own fields, so the caller may refill the same
     * CategoryTempData for the next category once this returns.
     */
    public Category(CategoryTempData data) {
        this.id = data.id;
        this.parent = data.parent;
        this.name = data.name;
        this.reference = data.reference;
        this.hasFurnitures = data.hasFurnitures;
        this.hasCaptures = data.hasCaptures;
        this.hasPredefinedProjects = data.hasPredefinedProjects;
        this.mainCategory = data.mainCategory;
        this.catalog = data.catalog;
        this.position = data.position;
        this.shortName = data.shortName;
        this.subtitle = data.subtitle;
        this.photoStyle = data.photoStyle;
        // A missing entry point becomes NONE and a missing children order becomes POSITION, so
        // neither getter returns null. Because childrenOrder() is never null,
        // CategoryChild.sortingOrder always takes this category's order while parent sorting is
        // enabled.
        this.parametricEntryPoint = data.parametricEntryPoint != null ? data.parametricEntryPoint
                : ParametricEntryPoint.NONE;
        this.childrenOrder = data.childrenOrder != null ? data.childrenOrder : SortingOrder.POSITION;
        this.url = data.url;
        this.collectionId = data.collectionId;
        this.furnitureCount = data.furnitureCount;
        this.salesCoefficient = data.salesCoefficient;
    }

    public long id() {
        return id;
    }

    public Category parent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }

    public String reference() {
        return reference;
    }

    public String getShortName() {
        return shortName;
    }

    public String subtitle() {
        return subtitle;
    }

    public Catalog catalog() {
        return catalog;
    }

    public int position() {
        return position;
    }

    public boolean isMainCategory() {
        return mainCategory;
    }

    public boolean hasFurnitures() {
        return hasFurnitures;
    }

    public boolean hasCaptures() {
        return hasCaptures;
    }

    public boolean hasPredefinedProjects() {
        return hasPredefinedProjects;
    }

    /** Whether the category lists items rather than sub-categories. */
    public boolean hasChildItems() {
        // One flag is enough. A category with all three flags false is treated as holding
        // sub-categories.
        return hasFurnitures || hasCaptures || hasPredefinedProjects;
    }

    /** Whether the category lists exactly one item, a furniture, that can be opened directly. */
    public boolean hasSingleFurniture() {
        // furnitureCount must be exactly 1: a count of 0 or 2 gives false even when only
        // furnitures are flagged.
        return hasFurnitures && !hasCaptures && !hasPredefinedProjects && furnitureCount == 1;
    }

    public PhotoStyle photoStyle() {
        return photoStyle;
    }

    public ParametricEntryPoint parametricEntryPoint() {
        return parametricEntryPoint;
    }

    /** How the items of the category are sorted. */
    public SortingOrder childrenOrder() {
        return childrenOrder;
    }

    public String url() {
        return url;
    }

    public boolean hasUrl() {
        // Whitespace-only urls count as no url. The trim only affects this check; url() returns
        // the stored text.
        return url != null && !url.trim().isEmpty();
    }

    public Long collectionId() {
        return collectionId;
    }

    public BigDecimal displayedSalesCoefficient() {
        return salesCoefficient;
    }

    /** The sub-categories loaded so far, in catalog order. */
    public List<Category> categoryChildren() {
        // The live list is returned; anything added to it directly skips the sort done by
        // addCategoryChildren.
        return categoryChildren;
    }

    public void addCategoryChildren(Collection<Category> children) {
        // The whole list is re-sorted after each batch, so children added over several calls end
        // up in compareTo order, not arrival order. Duplicates are kept, so adding the same
        // category twice gives two entries.
        categoryChildren.addAll(children);
        Collections.sort(categoryChildren);
    }

    /** The category's photo: its first photo by position, or null. */
    public Photo photo() {
        return photos.isEmpty() ? null : photos.get(0);
    }

    public List<Photo> photos() {
        return photos;
    }

    public void addDocument(Document document) {
        // Documents of any other file type are dropped. Photo's natural ordering decides where a
        // new photo lands.
        if ("photo".equals(document.fileType())) {
            photos.add(new Photo(document));
            Collections.sort(photos);
        }
    }

    /** Categories follow the catalog's category sorting, by position unless it sorts by name. */
    @Override
    public int compareTo(Category other) {
        // The receiver's catalog decides the sorting, and a category without a catalog sorts by
        // position. Example: under NAME_DSC, "armchairs" versus "Beds" compares case-insensitively
        // as negative, the sign is flipped, and "Beds" comes first. Equal names then fall back to
        // position, then id.
        SortingOrder order = catalog != null ? catalog.sorting().categories : SortingOrder.POSITION;
        int result = 0;
        if (order == SortingOrder.NAME_ASC || order == SortingOrder.NAME_DSC) {
            // A null name sorts as the empty string, so it comes before any non-empty name in
            // ascending order.
            String a = name != null ? name : "";
            String b = other.name != null ? other.name : "";
            result = a.compareToIgnoreCase(b);
            if (order == SortingOrder.NAME_DSC) {
                result = -result;
            }
        }
        if (result == 0) {
            result = Integer.compare(position, other.position);
        }
        // With the id as the final key, the order is total, and compareTo returns 0 only for equal
        // ids, which matches equals.
        return result != 0 ? result : Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        // Only the id counts, whatever the other fields or the runtime subclass.
        return id == ((Category) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Category(" + id + ", " + name + ")";
    }
}
