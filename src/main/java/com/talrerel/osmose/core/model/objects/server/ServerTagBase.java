package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A search entry built from the catalog's tags: a single tag, or the group of the tags sharing a
 * category. Entries are ordered by position, then by name.
 */
public abstract class ServerTagBase implements Serializable, Comparable<ServerTagBase> {

    public enum ServerTagType {
        /** A group of tags of one category; one or more can be chosen. */
        MULTIPLE,
        /** A single tag that is switched on or off. */
        NORMAL
    }

    public abstract ServerTagType type();

    /** Name the entry is sorted by. */
    protected abstract String sortingName();

    public abstract int position();

    @Override
    public int compareTo(ServerTagBase other) {
        int result = Integer.compare(position(), other.position());
        if (result == 0) {
            String a = sortingName() != null ? sortingName() : "";
            String b = other.sortingName() != null ? other.sortingName() : "";
            result = a.compareToIgnoreCase(b);
        }
        return result;
    }
}
