package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * A theme: a named set of parts applied at once (shades on the zones of a dressing, or accessories
 * on the locations of an assembly). The container is the dressing or the assembly.
 */
public abstract class BaseTheme implements Serializable, Comparable<BaseTheme> {

    /** Row of a themes table, refilled for each theme read. */
    public static class BaseThemeTempData {
        public long id;
        public String name;
        public BigDecimal price;
        public boolean isDefault;
        public long containerId;
        public int position;
        public String reference;
        public String family;
        public Catalog catalog;
    }

    protected final long id;
    protected final String name;
    protected final BigDecimal price;
    protected final boolean isDefault;
    protected final long containerId;
    protected final int position;
    protected final String reference;
    protected final String family;
    protected final Catalog catalog;
    private BigDecimal displayPrice;
    private Photo photo;

    protected BaseTheme(BaseThemeTempData data) {
        this.id = data.id;
        this.name = data.name;
        this.price = data.price;
        this.isDefault = data.isDefault;
        this.containerId = data.containerId;
        this.position = data.position;
        this.reference = data.reference;
        this.family = data.family;
        this.catalog = data.catalog;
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

    public String family() {
        return family;
    }

    public Catalog catalog() {
        return catalog;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** Id of the dressing or assembly the theme belongs to. */
    public long containerId() {
        return containerId;
    }

    public int position() {
        return position;
    }

    public abstract List<? extends BaseThemeLinks> links();

    /**
     * The theme's price, or null when it has none.
     *
     * @param withDisplayPrice fall back on the price computed from the theme's parts.
     */
    public BigDecimal rawPrice(boolean withDisplayPrice) {
        if (price != null) {
            return price;
        }
        return withDisplayPrice ? displayPrice : null;
    }

    /** Sets the price shown for a theme without its own price: the sum of its parts' prices. */
    public void setDisplayPrice(BigDecimal displayPrice) {
        this.displayPrice = displayPrice;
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
    public int compareTo(BaseTheme other) {
        int result = Integer.compare(position, other.position);
        return result != 0 ? result : Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((BaseTheme) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    protected static <T> List<T> readOnly(List<T> list) {
        return Collections.unmodifiableList(list);
    }
}
