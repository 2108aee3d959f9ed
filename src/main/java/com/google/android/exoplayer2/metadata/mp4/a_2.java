package com.google.android.exoplayer2.metadata.mp4;

import java.util.Comparator;

import app.compare.DimensionComponent;
import app.math.Point3D;
import app.visualization2.DimensionDisplay;

/**
 * A comparator of the engine, chosen by its kind.
 * Kinds 8 and 9: file names (the traverse doors of a DoorModel), in their natural order.
 * Kind 11: floats by their squares (DimensionDisplay.compareSquaredStatic).
 * Kind 13: points by their distance from the y axis plane (DimensionComponent.compareAlongY).
 * Kind 14: points by their distance from the x axis plane (DimensionComponent.compareAlongX).
 */
public final class a_2 implements Comparator<Object> {
    public final int kind;

    public a_2(final int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(final Object a, final Object b) {
        switch (kind) {
            case 8:
            case 9:
                return ((String) a).compareTo((String) b);
            case 11:
                return DimensionDisplay.compareSquaredStatic((Float) a, (Float) b);
            case 13:
                return DimensionComponent.compareAlongY((Point3D) a, (Point3D) b);
            case 14:
                return DimensionComponent.compareAlongX((Point3D) a, (Point3D) b);
            default:
                throw new IllegalStateException("Unknown comparator kind " + kind);
        }
    }
}
