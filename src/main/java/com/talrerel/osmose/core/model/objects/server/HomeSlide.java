package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A slide of the home screen: a home page or a trend. Each has a position among the slides and a
 * background photo.
 */
public abstract class HomeSlide implements Serializable, Comparable<HomeSlide> {
    protected final long id;
    protected final int position;
    private Photo photo;

    protected HomeSlide(long id, int position) {
        this.id = id;
        this.position = position;
    }

    public long id() {
        return id;
    }

    public int position() {
        return position;
    }

    public Photo photo() {
        return photo;
    }

    /** The slide's photo is its first photo document, by position. */
    public void addDocument(Document document) {
        if ("photo".equals(document.fileType())) {
            Photo candidate = new Photo(document);
            if (photo == null || candidate.compareTo(photo) < 0) {
                photo = candidate;
            }
        }
    }

    @Override
    public int compareTo(HomeSlide other) {
        return Integer.compare(position, other.position);
    }
}
