package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A zone of a structure or accessory: the surface a shade is put on. Its material ids name the
 * materials of the 3D model it covers.
 */
public class Zone extends BaseTarget {

    public static class ZoneTempData extends TargetTempData {
        public List<String> materialIds = new ArrayList<>();
        /** Step of the shade rotation in degrees, or null when the shade cannot be rotated. */
        public Float rotationIncrement;
    }

    /** Separates the material ids in the material_ids column. */
    private static final String MATERIAL_SEPARATOR = "|";

    private final List<String> materialIds;
    private final Float rotationIncrement;

    public Zone(ZoneTempData data) {
        super(data);
        this.materialIds = Collections.unmodifiableList(new ArrayList<>(data.materialIds));
        this.rotationIncrement = data.rotationIncrement;
    }

    /** Joins the server's material ids for the material_ids column. */
    public static String materialIdsToString(List<?> materialIds) {
        StringBuilder builder = new StringBuilder();
        for (Object id : materialIds) {
            if (id == null || id.toString().isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(MATERIAL_SEPARATOR);
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /** Reads the material_ids column back. */
    public static List<String> materialIdsFromString(String value) {
        List<String> ids = new ArrayList<>();
        if (value != null) {
            for (String id : value.split("\\" + MATERIAL_SEPARATOR)) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * For each zone, by id, the given part targets that take one of its materials; a zone
     * matching none gets an empty list.
     */
    public static Map<Long, List<PartInstance.PartTarget>> filterOverridableTargets(
            Collection<Zone> zones, List<PartInstance.PartTarget> partTargets) {
        Map<Long, List<PartInstance.PartTarget>> targetsByZoneId = new LinkedHashMap<>();
        for (Zone zone : zones) {
            List<PartInstance.PartTarget> matching = new ArrayList<>();
            if (partTargets != null) {
                for (PartInstance.PartTarget partTarget : partTargets) {
                    if (zone.materialIds.contains(partTarget.targetForCompatibility())) {
                        matching.add(partTarget);
                    }
                }
            }
            targetsByZoneId.put(zone.id(), matching);
        }
        return targetsByZoneId;
    }

    public List<String> materialIds() {
        return materialIds;
    }

    public Float rotationIncrement() {
        return rotationIncrement;
    }

    public boolean hasRotationIncrement() {
        return rotationIncrement != null && rotationIncrement != 0f;
    }

    @Override
    public boolean matchesTargetName(String name) {
        return materialIds.contains(name);
    }

    /** A zone always shows a shade. */
    @Override
    public boolean isRemovable() {
        return false;
    }
}
