package com.talrerel.osmose.core.model.utils.parts;

import java.util.ArrayList;
import java.util.List;

/**
 * A rotation of the shade textures of a configuration: the new rotation offset, in degrees, and
 * what it applies to.
 */
public final class ShadeRotationData {
    /** The rotation offset the textures take, in degrees. */
    public float newRotationOffset;
    public final List<ShadeRotationTarget> rotations = new ArrayList<>();

    /**
     * One target of a rotation: the material of the shade under the part with id parentId, or the
     * whole part when material is null.
     */
    public static final class ShadeRotationTarget {
        public final String material;
        public final long parentId;

        public ShadeRotationTarget(final String material, final long parentId) {
            this.material = material;
            this.parentId = parentId;
        }
    }
}
