package app.geometry;

import app.bounds.BoundsAccumulator;
import bounds.Bounds;

/** Conversions between the engine's boxes. */
public final class Geometry {
    private Geometry() {
    }

    /** The box of bounds as a plain accumulator (a copy: later moves of bounds leave it). */
    public static BoundsAccumulator boundsOf(final Bounds bounds) {
        return bounds.copy();
    }
}
