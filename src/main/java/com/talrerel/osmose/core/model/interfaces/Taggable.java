package com.talrerel.osmose.core.model.interfaces;

import java.util.Collection;

/**
 * An item with tags: server tags for catalog items, tags stored on the device for projects.
 *
 * @param <TAG> the kind of tag.
 */
public interface Taggable<TAG> {
    /** The kinds of tagged items, with the value stored as taggable_type. */
    enum TaggableType {
        PROJECT("project"),
        SHADE("shade");

        public final String dbValue;

        TaggableType(String dbValue) {
            this.dbValue = dbValue;
        }
    }

    TaggableType taggableType();

    long id();

    /** @return the tags of the item; tags are added to this collection as they are loaded. */
    Collection<TAG> tags();
}
