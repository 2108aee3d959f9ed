package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A photo of a server object: a document of file type photo.
 */
public class Photo implements Serializable, Comparable<Photo> {
    private final Document document;

    public Photo(Document document) {
        this.document = document;
    }

    public Document asDocument() {
        return document;
    }

    public long id() {
        return document.id();
    }

    public String url() {
        return document.url();
    }

    public Integer position() {
        return document.position();
    }

    /** Photos are shown in document position order; photos without a position come last. */
    @Override
    public int compareTo(Photo other) {
        Integer a = position();
        Integer b = other.position();
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        return Integer.compare(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        return document.equals(((Photo) o).document);
    }

    @Override
    public int hashCode() {
        return document.hashCode();
    }
}
