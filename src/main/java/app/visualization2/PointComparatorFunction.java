/*
 * Captures a FlagSet, a reference point and a comparator, then passes all three with each input
 * Point3D to a DimensionDisplay closest-distance helper: closestDistancePublic for kind 0 and
 * closestDistanceStatic for every other kind.
 */
package app.visualization2;

import java.util.Comparator;

import app.collections.FlagSet;

import app.functions.Mapper;

import app.math.Point3D;

public final class PointComparatorFunction implements Mapper {
    public final Point3D point;
    public final Comparator comparator;
    public final FlagSet context;
    public final int kind;

    /**
     * The closestDistanceFn argument is stored as kind, so only the value 0 selects the public
     * variant.
     */
    public PointComparatorFunction(final FlagSet flagSet, final Point3D point, final Comparator comparator, final int closestDistanceFn) {
        this.kind = closestDistanceFn;
        this.context = flagSet;
        this.point = point;
        this.comparator = comparator;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (kind) {
            case 0:
                return DimensionDisplay.closestDistancePublic(this.context, this.point, this.comparator, (Point3D) obj);
            default:
                return DimensionDisplay.closestDistanceStatic(this.context, this.point, this.comparator, (Point3D) obj);
        }
    }
}
