package vecmath;

import app.math.Point3D;

/** Operations on vectors that give a new vector. */
public final class VectorMath {
    private VectorMath() {
    }

    /** The component-wise product of a and b, as a new point. */
    public static Point3D product(final Point3D a, final Point3D b) {
        return new Point3D(a.x * b.x, a.y * b.y, a.z * b.z);
    }
}
