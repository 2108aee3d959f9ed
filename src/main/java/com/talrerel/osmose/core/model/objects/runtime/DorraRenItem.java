package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.Theme;

/**
 * One row of a part chooser: a section header, a part (shade or accessory) or a theme. Parts and
 * headers carry the number of the chooser section they belong to, and rows sort by that number.
 */
public class DorraRenItem implements Comparable<DorraRenItem> {
    public enum DorraRenItemType {
        HEADER,
        PART_ITEM,
        THEME_ITEM
    }

    private final DorraRenItemType type;
    private final long sectionNumber;
    private final String name;
    private final BasePart part;
    private final Theme theme;
    private DorraRenItem sectionHeader;

    /** A section header with the section's name. */
    public DorraRenItem(long sectionNumber, String name) {
        this.type = DorraRenItemType.HEADER;
        this.sectionNumber = sectionNumber;
        this.name = name;
        this.part = null;
        this.theme = null;
    }

    /** A part of the given section. */
    public DorraRenItem(long sectionNumber, BasePart part) {
        this.type = DorraRenItemType.PART_ITEM;
        this.sectionNumber = sectionNumber;
        this.name = part.name();
        this.part = part;
        this.theme = null;
    }

    /** A theme; themes are not sectioned. */
    public DorraRenItem(Theme theme) {
        this.type = DorraRenItemType.THEME_ITEM;
        this.sectionNumber = 0L;
        this.name = theme.name();
        this.part = null;
        this.theme = theme;
    }

    public DorraRenItemType type() {
        return type;
    }

    public long sectionNumber() {
        return sectionNumber;
    }

    public String name() {
        return name;
    }

    /** @return the part of a PART_ITEM row. */
    public BasePart part() {
        return part;
    }

    /** @return the part of a PART_ITEM row as an item with options, null for the other rows. */
    public com.talrerel.osmose.core.model.interfaces.Optionable asOptionable() {
        return part;
    }

    /** @return the theme of a THEME_ITEM row. */
    public Theme theme() {
        return theme;
    }

    /** @return the header row of the section this row is shown under, or null. */
    public DorraRenItem sectionHeader() {
        return sectionHeader;
    }

    public void setSectionHeader(DorraRenItem sectionHeader) {
        this.sectionHeader = sectionHeader;
    }

    /** Rows sort by section; within a section the header comes first, then parts and themes. */
    @Override
    public int compareTo(DorraRenItem other) {
        final int bySection = Long.compare(sectionNumber, other.sectionNumber);
        if (bySection != 0) {
            return bySection;
        }
        return type.compareTo(other.type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DorraRenItem)) {
            return false;
        }
        final DorraRenItem other = (DorraRenItem) o;
        if (type != other.type || sectionNumber != other.sectionNumber) {
            return false;
        }
        switch (type) {
            case PART_ITEM:
                return part.equals(other.part);
            case THEME_ITEM:
                return theme.equals(other.theme);
            default:
                return name == null ? other.name == null : name.equals(other.name);
        }
    }

    @Override
    public int hashCode() {
        final Object content = type == DorraRenItemType.PART_ITEM ? part : type == DorraRenItemType.THEME_ITEM ? theme : name;
        return 31 * (31 * type.hashCode() + Long.hashCode(sectionNumber)) + (content == null ? 0 : content.hashCode());
    }
}
