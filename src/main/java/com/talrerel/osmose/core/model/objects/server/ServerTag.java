package com.talrerel.osmose.core.model.objects.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag of a catalog, given to shades to search them by. A tag named "category:value" belongs to
 * that category; tags of one category are searched together.
 */
public class ServerTag extends ServerTagBase {
    /** Separates the category from the value in a tag's name. */
    public static final char CATEGORY_SEPARATOR = ':';

    /** The tags of one category, as one search entry. */
    public static class ServerTags extends ServerTagBase {
        private final String category;
        private final List<ServerTag> tags = new ArrayList<>();

        public ServerTags(ServerTag first) {
            this.category = first.categoryOrName();
            this.tags.add(first);
        }

        public void add(ServerTag tag) {
            tags.add(tag);
        }

        public String category() {
            return category;
        }

        public List<ServerTag> tags() {
            return tags;
        }

        @Override
        public ServerTagType type() {
            return ServerTagType.MULTIPLE;
        }

        @Override
        protected String sortingName() {
            return category;
        }

        /** The group takes the place of its first tag. */
        @Override
        public int position() {
            int position = Integer.MAX_VALUE;
            for (ServerTag tag : tags) {
                position = Math.min(position, tag.position());
            }
            return position;
        }
    }

    private final long id;
    private final String fullName;
    private final Catalog catalog;
    private final int position;

    public ServerTag(long id, String name, Catalog catalog, int position) {
        this.id = id;
        this.fullName = name != null ? name : "";
        this.catalog = catalog;
        this.position = position;
    }

    public long id() {
        return id;
    }

    public Catalog catalog() {
        return catalog;
    }

    @Override
    public int position() {
        return position;
    }

    private int separatorIndex() {
        int index = fullName.indexOf(CATEGORY_SEPARATOR);
        return index > 0 && index < fullName.length() - 1 ? index : -1;
    }

    /** Whether the tag belongs to a category. */
    public boolean isCategorized() {
        return separatorIndex() > 0;
    }

    /** The category of the tag, or its whole name when it has none. */
    public String categoryOrName() {
        int index = separatorIndex();
        return index > 0 ? fullName.substring(0, index).trim() : fullName;
    }

    /** The name shown for the tag: its value within its category, or its whole name. */
    public String name() {
        int index = separatorIndex();
        return index > 0 ? fullName.substring(index + 1).trim() : fullName;
    }

    @Override
    public ServerTagType type() {
        return ServerTagType.NORMAL;
    }

    @Override
    protected String sortingName() {
        return name();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerTag)) return false;
        return id == ((ServerTag) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
