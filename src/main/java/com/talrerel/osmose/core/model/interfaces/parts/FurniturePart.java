package com.talrerel.osmose.core.model.interfaces.parts;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;

/**
 * A part of a furniture's configuration.
 */
public interface FurniturePart {
    ConfigurationPartType partType();

    /** The place the part is put on in its configuration. */
    PartInstance relationship();
}
