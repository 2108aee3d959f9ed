package geometry;

import app.math.Point3D;

/**
 * A ray in 3D space: an origin and a unit direction. Both vectors belong to the ray and are changed
 * in place by its users.
 */
public final class Ray {
    public final Point3D origin = new Point3D(0.0F, 0.0F, 0.0F);
    public final Point3D direction = new Point3D(0.0F, 0.0F, 0.0F);

    public Ray() {
    }

    /**
     * The vectors are copied, so transforming the ray leaves the given ones untouched; the
     * direction is normalized.
     */
    public Ray(final Point3D origin, final Point3D direction) {
        this.origin.set(origin.x, origin.y, origin.z);
        this.direction.set(direction.x, direction.y, direction.z);
        this.direction.normalize();
    }
}
