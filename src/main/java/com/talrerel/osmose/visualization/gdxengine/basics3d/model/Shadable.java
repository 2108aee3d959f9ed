package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import material.MaterialUsage;

/**
 * An object whose material attributes (shades and their values) can be created and updated.
 */
public interface Shadable {
    /** Creates the attribute named name on the materials of usage, with value. */
    void createAttribute(String name, MaterialUsage usage, Float value);

    /** Creates the attribute value carries on the materials of usage. */
    void createAttribute(MaterialUsage usage, Object value);

    /** Updates the attribute named name on the materials of usage. */
    void updateAttribute(String name, MaterialUsage usage, Boolean value);
}
