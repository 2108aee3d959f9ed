package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A link of a theme: the item (a shade, or an accessory) the theme puts on one of its targets (a
 * zone, or an assembly location).
 */
public class BaseThemeLinks implements Serializable {
    private final long id;
    private final long themeId;
    private final long targetId;
    private final long itemId;
    private final String itemReference;

    public BaseThemeLinks(long id, long themeId, long targetId, long itemId, String itemReference) {
        this.id = id;
        this.themeId = themeId;
        this.targetId = targetId;
        this.itemId = itemId;
        this.itemReference = itemReference;
    }

    public long id() {
        return id;
    }

    public long themeId() {
        return themeId;
    }

    /** Id of the zone or location. */
    public long targetId() {
        return targetId;
    }

    /** Id of the shade or accessory. */
    public long itemId() {
        return itemId;
    }

    /** Reference of the shade or accessory. */
    public String itemReference() {
        return itemReference != null ? itemReference : "";
    }
}
