/*
 * Immutable collection record that links an id to its catalog, name, reference and technical
 * information. Equality and hashing use the id only, so two instances with the same id but
 * different texts are equal.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A collection that furnitures belong to, with its technical information.
 */
public class FCollection implements Serializable {
    private final long id;
    private final Catalog catalog;
    private final String name;
    private final String reference;
    private final String technicalInformation;

    public FCollection(long id, Catalog catalog, String name, String reference, String technicalInformation) {
        this.id = id;
        this.catalog = catalog;
        this.name = name;
        this.reference = reference;
        this.technicalInformation = technicalInformation;
    }

    public long id() {
        return id;
    }

    public Catalog catalog() {
        return catalog;
    }

    public String name() {
        // A null name reads as the empty string, so callers can compare or concatenate without a
        // null check. reference() and technicalInformation() may still return null.
        return name != null ? name : "";
    }

    public String reference() {
        return reference;
    }

    public String technicalInformation() {
        return technicalInformation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FCollection)) return false;
        return id == ((FCollection) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
