package app.assets;

import app.collections.FlagSet;

/**
 * Line geometry built at run time: its points taken two by two as segments, and the name it is
 * known by in the scene.
 */
public final class NamedMesh {
    /** The segments' end points (Point3D), two per segment. */
    public final FlagSet points;
    public final String name;

    public NamedMesh(final FlagSet points, final String name) {
        this.points = points;
        this.name = name;
    }

    /** How many segments the points make. */
    public int segmentCount() {
        return points.size / 2;
    }
}
