/*
 * Models a room photo listed in a category, together with the camera it was taken with: a focal
 * length, a sensor height, a position (x, y, z) and a rotation given as w, x, y, z values. The
 * public constructor builds a capture from a temp data row. The private copy constructor backs
 * copy(). Photos arrive through addDocument, which keeps only photo documents in position order,
 * so photo() can return the first one.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.category_child.ChildType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A room photo taken by the catalog owner, with the camera it was taken with (focal length, sensor
 * height, position and rotation), listed in a category. A project can be placed in it.
 */
public class ServerCapture extends CategoryChild {

    /** Row of the server_captures table, refilled for each capture read. */
    public static class ServerCaptureTempData {
        public Long id;
        public String name;
        public String description;
        public Catalog catalog;
        public BigDecimal focalLength;
        public BigDecimal sensorHeight;
        public BigDecimal positionX;
        public BigDecimal positionY;
        public BigDecimal positionZ;
        public BigDecimal rotationW;
        public BigDecimal rotationX;
        public BigDecimal rotationY;
        public BigDecimal rotationZ;
        public Integer position;
        public Category parent;
    }

    private final String description;
    private final BigDecimal focalLength;
    private final BigDecimal sensorHeight;
    private final BigDecimal positionX;
    private final BigDecimal positionY;
    private final BigDecimal positionZ;
    private final BigDecimal rotationW;
    private final BigDecimal rotationX;
    private final BigDecimal rotationY;
    private final BigDecimal rotationZ;
    private final List<Photo> photos = new ArrayList<>();

    public ServerCapture(ServerCaptureTempData data) {
        // A null id becomes -1 and a null position becomes 0, so a row missing either still builds
        // a capture instead of unboxing a null.
        super(data.id != null ? data.id : -1L, data.name, data.catalog,
                data.position != null ? data.position : 0, data.parent);
        this.description = data.description;
        this.focalLength = data.focalLength;
        this.sensorHeight = data.sensorHeight;
        this.positionX = data.positionX;
        this.positionY = data.positionY;
        this.positionZ = data.positionZ;
        this.rotationW = data.rotationW;
        this.rotationX = data.rotationX;
        this.rotationY = data.rotationY;
        this.rotationZ = data.rotationZ;
    }

    /**
     * Copies every camera value and the superclass's id, name, catalog, position and parent. The
     * photo list is a new list holding the same Photo objects, so adding documents to the copy
     * leaves the original's list unchanged.
     */
    private ServerCapture(ServerCapture other) {
        super(other.id, other.name, other.catalog, other.position, other.parent);
        this.description = other.description;
        this.focalLength = other.focalLength;
        this.sensorHeight = other.sensorHeight;
        this.positionX = other.positionX;
        this.positionY = other.positionY;
        this.positionZ = other.positionZ;
        this.rotationW = other.rotationW;
        this.rotationX = other.rotationX;
        this.rotationY = other.rotationY;
        this.rotationZ = other.rotationZ;
        this.photos.addAll(other.photos);
    }

    /** A copy for another project, sharing the photos. */
    public ServerCapture copy() {
        return new ServerCapture(this);
    }

    @Override
    public ChildType categoryChildType() {
        return ChildType.Capture;
    }

    @Override
    protected SortingOrder catalogSorting() {
        // Captures follow the sort order the catalog sets for server captures; catalog is
        // dereferenced here, so it must not be null.
        return catalog.sorting().serverCaptures;
    }

    public String description() {
        return description;
    }

    public BigDecimal focalLength() {
        return focalLength;
    }

    public BigDecimal sensorHeight() {
        return sensorHeight;
    }

    public BigDecimal positionX() {
        return positionX;
    }

    public BigDecimal positionY() {
        return positionY;
    }

    public BigDecimal positionZ() {
        return positionZ;
    }

    public BigDecimal rotationW() {
        return rotationW;
    }

    public BigDecimal rotationX() {
        return rotationX;
    }

    public BigDecimal rotationY() {
        return rotationY;
    }

    public BigDecimal rotationZ() {
        return rotationZ;
    }

    /** The room photo, the first photo by position, or null. */
    public Photo photo() {
        // Relies on addDocument keeping the list sorted: index 0 holds the lowest position, and a
        // photo without a position only comes first when no photo has one.
        return photos.isEmpty() ? null : photos.get(0);
    }

    public void addDocument(Document document) {
        // Documents of any other file type are ignored. Sorting after each add keeps the
        // Photo.compareTo order; for example, adding positions 3 then 1 gives [1, 3], and a photo
        // with a null position stays last.
        if ("photo".equals(document.fileType())) {
            photos.add(new Photo(document));
            Collections.sort(photos);
        }
    }
}
