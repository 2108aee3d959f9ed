package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A point of information of a catalog, shown on the parts of a 3D model named by its internal
 * points. It carries a name, a description and photos.
 */
public class PointOfInformation implements Serializable {
    private final long id;
    private final String name;
    private final String description;
    private final Catalog catalog;
    private final List<String> internalPois;
    private final List<Photo> photos = new ArrayList<>();

    public PointOfInformation(long id, String name, String description, Catalog catalog, List<String> internalPois) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.catalog = catalog;
        this.internalPois = internalPois;
    }

    public long id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Catalog catalog() {
        return catalog;
    }

    /** Names of the model parts this point is shown on. */
    public List<String> internalPois() {
        return internalPois;
    }

    public List<Photo> photos() {
        return photos;
    }

    /** Adds a photo document; photos are kept in position order. */
    public void addDocument(Document document) {
        if ("photo".equals(document.fileType())) {
            photos.add(new Photo(document));
            Collections.sort(photos);
        }
    }
}
