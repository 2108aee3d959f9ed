package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An assembly location of a structure or accessory: a place an accessory is put on, named in the
 * 3D model by its internal id. Left and right locations join the modules of a modular furniture.
 */
public class AssemblyLocation extends BaseTarget {

    public static class LocationTempData extends TargetTempData {
        public String zonesGuidance;
        public String internalId;
        public AssemblyTags tags;
        public LocationOrientation orientation;
        public boolean removable;
        public boolean rotatable;
        public boolean allowParentRotation;
        public boolean allowShadePanel;
        public boolean isMirroringXAxis;
        public boolean isMirroringYAxis;
        public boolean isMirroringZAxis;
    }

    private final String zonesGuidance;
    private final String internalId;
    private final AssemblyTags tags;
    private final LocationOrientation orientation;
    private final boolean removable;
    private final boolean rotatable;
    private final boolean allowParentRotation;
    private final boolean allowShadePanel;
    private final boolean isMirroringXAxis;
    private final boolean isMirroringYAxis;
    private final boolean isMirroringZAxis;

    public AssemblyLocation(LocationTempData data) {
        super(data);
        this.zonesGuidance = data.zonesGuidance;
        this.internalId = data.internalId;
        this.tags = data.tags != null ? data.tags : AssemblyTags.tagsFromString(null);
        this.orientation = data.orientation != null ? data.orientation : LocationOrientation.NONE;
        this.removable = data.removable;
        this.rotatable = data.rotatable;
        this.allowParentRotation = data.allowParentRotation;
        this.allowShadePanel = data.allowShadePanel;
        this.isMirroringXAxis = data.isMirroringXAxis;
        this.isMirroringYAxis = data.isMirroringYAxis;
        this.isMirroringZAxis = data.isMirroringZAxis;
    }

    /**
     * For each location, by id, the part target an accessory put there takes: the given target of
     * the location's anchor (a numbered copy of it), else the anchor itself.
     */
    public static Map<Long, PartInstance.PartTarget> filterOverridableTargets(
            Collection<AssemblyLocation> locations, List<PartInstance.PartTarget> partTargets) {
        Map<Long, PartInstance.PartTarget> targetByLocationId = new LinkedHashMap<>();
        for (AssemblyLocation location : locations) {
            PartInstance.PartTarget chosen = null;
            if (partTargets != null) {
                for (PartInstance.PartTarget partTarget : partTargets) {
                    if (partTarget != null && partTarget.targetForCompatibility().equals(location.internalId)) {
                        chosen = partTarget;
                        break;
                    }
                }
            }
            if (chosen == null && location.internalId != null) {
                chosen = new PartInstance.PartTarget(location.internalId, null);
            }
            targetByLocationId.put(location.id(), chosen);
        }
        return targetByLocationId;
    }

    /** Help text shown when choosing the shades of the accessory put here, or null. */
    public String zonesGuidance() {
        return zonesGuidance;
    }

    /** Name of the location in the 3D model. */
    public String internalId() {
        return internalId;
    }

    public AssemblyTags tags() {
        return tags;
    }

    public LocationOrientation orientation() {
        return orientation;
    }

    @Override
    public boolean matchesTargetName(String name) {
        return name != null && name.equals(internalId);
    }

    @Override
    public boolean isRemovable() {
        return removable;
    }

    public boolean isRotatable() {
        return rotatable;
    }

    public boolean allowParentRotation() {
        return allowParentRotation;
    }

    public boolean allowShadePanel() {
        return allowShadePanel;
    }

    public boolean isMirroringXAxis() {
        return isMirroringXAxis;
    }

    public boolean isMirroringYAxis() {
        return isMirroringYAxis;
    }

    public boolean isMirroringZAxis() {
        return isMirroringZAxis;
    }

    /**
     * Whether the location joins two modules: it is a left or right location and the accessory put
     * on it (if any) is modular.
     */
    public boolean isModularLocation(Accessory accessoryOnLocation) {
        if (orientation != LocationOrientation.LEFT && orientation != LocationOrientation.RIGHT) {
            return false;
        }
        return accessoryOnLocation == null || accessoryOnLocation.isModular();
    }
}
