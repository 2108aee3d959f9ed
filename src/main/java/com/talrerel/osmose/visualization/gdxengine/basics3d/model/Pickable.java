package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;

import app.bounds.BoundsAccumulator;

/**
 * An object that a picking ray can hit.
 */
public interface Pickable {
    /** The object's world matrix. */
    Matrix4 getMatrix();

    /** The object's world bounds, empty when it has no geometry. */
    BoundsAccumulator getWorldBoundingBox();

    /** Whether a picking ray may hit this object now. */
    boolean isPickable();

    /**
     * Distance along ray to the first hit of this object's world bounds, or -1 when the ray misses
     * them.
     */
    float intersect(Ray ray);
}
