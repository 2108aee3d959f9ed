/*
 * A filter holding a point and a distance: for kind 2, test passes each input as an ObjectHandle
 * with them to RoomObj.isBeyondDistanceOf, and any other kind throws.
 */
package com.google.android.exoplayer2.analytics;

import app.functions.Predicate;
import app.math.Point3D;
import app.room.RoomObj;
import poi.ObjectHandle;

/**
 * A distance test; kind 2 accepts the markers at distance or more from point.
 */
public final class k_2 implements Predicate {
    public final float distance;
    public final int kind;
    public final Point3D point;

    public k_2(float distance, int kind, Point3D point) {
        this.distance = distance;
        this.kind = kind;
        this.point = point;
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 2:
                return RoomObj.isBeyondDistanceOf(point, distance, (ObjectHandle) input);
            default:
                // The kind is only checked here, so an unknown kind fails on the first test, not
                // at construction.
                throw new IllegalStateException("k_2 kind " + kind + " is no test");
        }
    }
}
