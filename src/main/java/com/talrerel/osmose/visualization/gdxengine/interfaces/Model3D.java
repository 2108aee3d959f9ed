package com.talrerel.osmose.visualization.gdxengine.interfaces;

/**
 * A model placed in the 3D scene: what it is, how it stands and where its markers and axis sit.
 */
public interface Model3D {
    /** What a model is in the scene. */
    enum Type {
        furniture,
        accessory,
        room,
        decoration
    }

    /** What a model stands against: the floor, a wall or the ceiling. */
    enum Orientation {
        floor,
        wall,
        floor_and_wall,
        ceiling
    }

    /** Where a model's axis sits along its depth. */
    enum AxisPosition {
        FRONT,
        CENTER,
        BACK
    }

    /** Where the markers of a model are centred. */
    enum MarkerCenter {
        CENTER,
        BOTTOM,
        TOP
    }

    Type getType();

    Orientation getOrientation();
}
