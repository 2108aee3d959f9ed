package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A variant of a furniture: another furniture offered in its place, with a name and reference.
 */
public class FurnitureVariant implements Serializable, Comparable<FurnitureVariant> {
    private final long id;
    private final Catalog catalog;
    private final String name;
    private final String reference;
    private final int position;
    private final boolean isDefault;

    public FurnitureVariant(long id, Catalog catalog, String name, String reference, int position, boolean isDefault) {
        this.id = id;
        this.catalog = catalog;
        this.name = name;
        this.reference = reference;
        this.position = position;
        this.isDefault = isDefault;
    }

    public long id() {
        return id;
    }

    public Catalog catalog() {
        return catalog;
    }

    public String name() {
        return name;
    }

    public String reference() {
        return reference;
    }

    public int position() {
        return position;
    }

    /** Whether this is the variant a furniture shows first. */
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public int compareTo(FurnitureVariant other) {
        return Integer.compare(position, other.position);
    }
}
