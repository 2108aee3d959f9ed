package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.category_child.ChildType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An item listed in a category: a furniture or a server capture. Items are ordered by the sorting
 * of their parent category, or by the catalog's sorting of their kind when that is disabled.
 */
public abstract class CategoryChild implements Serializable, Comparable<CategoryChild> {
    protected final long id;
    protected final String name;
    protected final Catalog catalog;
    protected final int position;
    protected Category parent;
    private boolean parentSorting = true;

    protected CategoryChild(long id, String name, Catalog catalog, int position, Category parent) {
        this.id = id;
        this.name = name;
        this.catalog = catalog;
        this.position = position;
        this.parent = parent;
    }

    public long id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public Catalog catalog() {
        return catalog;
    }

    public int position() {
        return position;
    }

    /** The category the item was read in, or null. */
    public Category parent() {
        return parent;
    }

    public void setParent(Category parent) {
        this.parent = parent;
    }

    public abstract ChildType categoryChildType();

    /** The catalog's sorting for this kind of item. */
    protected abstract SortingOrder catalogSorting();

    /** Price used by the price sortings, or null. */
    protected BigDecimal sortingPrice() {
        return null;
    }

    /** Family used by the family sortings, or null. */
    protected String sortingFamily() {
        return null;
    }

    /** The item is then sorted by the catalog's sorting instead of its category's. */
    public void disableParentSorting() {
        parentSorting = false;
    }

    public SortingOrder sortingOrder() {
        if (parentSorting && parent != null && parent.childrenOrder() != null) {
            return parent.childrenOrder();
        }
        SortingOrder order = catalog != null ? catalogSorting() : null;
        return order != null ? order : SortingOrder.POSITION;
    }

    /**
     * Orders two items by this item's sorting; ties and nulls fall back to the position, then the
     * id. A null item comes last.
     */
    @Override
    public int compareTo(CategoryChild other) {
        if (other == null) {
            return -1;
        }
        int result;
        switch (sortingOrder()) {
            case NAME_ASC:
                result = compareNullable(name, other.name);
                break;
            case NAME_DSC:
                result = -compareNullable(name, other.name);
                break;
            case PRICE_ASC:
                result = compareNullable(sortingPrice(), other.sortingPrice());
                break;
            case PRICE_DSC:
                result = -compareNullable(sortingPrice(), other.sortingPrice());
                break;
            case FAMILY_ASC:
                result = compareNullable(sortingFamily(), other.sortingFamily());
                break;
            case FAMILY_DSC:
                result = -compareNullable(sortingFamily(), other.sortingFamily());
                break;
            default:
                result = 0;
                break;
        }
        if (result == 0) {
            result = Integer.compare(position, other.position);
        }
        if (result == 0) {
            result = Long.compare(id, other.id);
        }
        return result;
    }

    private static <T extends Comparable<T>> int compareNullable(T a, T b) {
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        if (a instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((CategoryChild) o).id;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Long.hashCode(id);
    }
}
