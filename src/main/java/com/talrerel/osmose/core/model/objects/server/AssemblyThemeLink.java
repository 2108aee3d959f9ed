package com.talrerel.osmose.core.model.objects.server;

/**
 * A link of an assembly theme: the accessory put on an assembly location, with the accessory's
 * reference, family and anchor numbering.
 */
public class AssemblyThemeLink extends BaseThemeLinks {
    private final boolean incrementalAnchorId;
    private final String family;

    public AssemblyThemeLink(long id, long themeId, long locationId, long accessoryId, boolean incrementalAnchorId,
                             String reference, String family) {
        super(id, themeId, locationId, accessoryId, reference);
        this.incrementalAnchorId = incrementalAnchorId;
        this.family = family;
    }

    public long locationId() {
        return targetId();
    }

    public long accessoryId() {
        return itemId();
    }

    /** Whether the accessory's anchors are numbered one after the other. */
    public boolean incrementalAnchorId() {
        return incrementalAnchorId;
    }

    public String family() {
        return family;
    }
}
