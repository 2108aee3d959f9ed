package com.talrerel.osmose.core.model.objects.server.parts.categories;

import y5.PhotoStyle;

import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A category of parts (shades or accessories) of a catalog, in a tree of categories. The parts of
 * a category are offered together in the choosers.
 */
public abstract class PartCategory implements Serializable, Comparable<PartCategory> {

    /** Row of a part categories table, refilled for each category read. */
    public static class PartCategoryTempData {
        public long id;
        public Catalog catalog;
        public PartCategory parent;
        public String name;
        public String reference;
        public int position;
        public PhotoStyle photoStyle;
    }

    public final long id;
    public final Catalog catalog;
    public final PartCategory parent;
    public final String name;
    public final String reference;
    public final int position;
    private final PhotoStyle photoStyle;
    private Set<PartCategory> children = new LinkedHashSet<>();
    /** Number of parts of the category (and its sub-categories) offered for the current part, once counted. */
    public Integer partsCount;
    private Photo photo;

    protected PartCategory(PartCategoryTempData data) {
        this.id = data.id;
        this.catalog = data.catalog;
        this.parent = data.parent;
        this.name = data.name != null ? data.name : "";
        this.reference = data.reference != null ? data.reference : "";
        this.position = data.position;
        this.photoStyle = data.photoStyle;
    }

    public long id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String reference() {
        return reference;
    }

    public Catalog catalog() {
        return catalog;
    }

    public PartCategory parent() {
        return parent;
    }

    public int position() {
        return position;
    }

    /** The category's photo style; a category that follows its parent takes the parent's. */
    public PhotoStyle photoStyle() {
        if (photoStyle == PhotoStyle.PARENT_POLICY && parent != null) {
            return parent.photoStyle();
        }
        return photoStyle;
    }

    /**
     * The photo style of the category: with inherited, PARENT_POLICY is resolved through the parent
     * categories; without, the category's own style.
     */
    public PhotoStyle photoStyle(boolean inherited) {
        return inherited ? photoStyle() : photoStyle;
    }

    /** The names of the parent categories and this one, from the root, e.g. "Fabrics > Velvet". */
    public String nameWithParents() {
        if (parent == null) {
            return name;
        }
        return parent.nameWithParents() + " > " + name;
    }

    public Set<PartCategory> children() {
        return children;
    }

    public void setChildren(Set<PartCategory> children) {
        this.children = children;
    }

    /** This category and all the categories below it, depth first. */
    public List<PartCategory> subCategoriesWithAllChildren() {
        List<PartCategory> all = new ArrayList<>();
        collect(this, all);
        return all;
    }

    private static void collect(PartCategory category, List<PartCategory> into) {
        into.add(category);
        for (PartCategory child : category.children) {
            collect(child, into);
        }
    }

    public Photo photo() {
        return photo;
    }

    public void addDocument(Document document) {
        if ("photo".equals(document.fileType())) {
            Photo candidate = new Photo(document);
            if (photo == null || candidate.compareTo(photo) < 0) {
                photo = candidate;
            }
        }
    }

    @Override
    public int compareTo(PartCategory other) {
        int result = Integer.compare(position, other.position);
        return result != 0 ? result : Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((PartCategory) o).id;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Long.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + name + ")";
    }

}
