package app.math;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * A mutable point or direction in 3D, in scene units. The operations change this point and return
 * it, so that calls chain.
 */
public class Point3D {
    public static final Point3D UNIT_X = new Point3D(1.0f, 0.0f, 0.0f);
    public static final Point3D UNIT_Y = new Point3D(0.0f, 1.0f, 0.0f);
    public static final Point3D UNIT_Z = new Point3D(0.0f, 0.0f, 1.0f);
    public static final Point3D X_AXIS = UNIT_X;
    public static final Point3D Y_AXIS = UNIT_Y;
    public static final Point3D Z_AXIS = UNIT_Z;
    public static final Point3D ZERO = new Point3D(0.0f, 0.0f, 0.0f);
    /** The normal of the floor: up. */
    public static final Point3D FLOOR_NORMAL = UNIT_Y;
    /** The normal of a wall facing the viewer. */
    public static final Point3D WALL_NORMAL = UNIT_Z;

    public float x;
    public float y;
    public float z;

    public Point3D() {
    }

    public Point3D(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3D(final Point3D other) {
        this(other.x, other.y, other.z);
    }

    public Point3D(final Vector3 other) {
        this(other.x, other.y, other.z);
    }

    public Point3D set(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Point3D set(final Point3D other) {
        return set(other.x, other.y, other.z);
    }

    public Point3D set(final Vector3 other) {
        return set(other.x, other.y, other.z);
    }

    public Point3D translate(final float dx, final float dy, final float dz) {
        return set(x + dx, y + dy, z + dz);
    }

    public Point3D add(final Point3D other) {
        return translate(other.x, other.y, other.z);
    }

    /** Moves the point by (dx, dy, dz); same as {@link #add(float, float, float)}. */
    public Point3D shift(final float dx, final float dy, final float dz) {
        return add(dx, dy, dz);
    }

    public Point3D add(final float dx, final float dy, final float dz) {
        return translate(dx, dy, dz);
    }

    public Point3D sub(final Point3D other) {
        return set(x - other.x, y - other.y, z - other.z);
    }

    public Point3D sub(final float dx, final float dy, final float dz) {
        return set(x - dx, y - dy, z - dz);
    }

    /** Same as {@link #sub(float, float, float)}. */
    public Point3D subtract(final float dx, final float dy, final float dz) {
        return sub(dx, dy, dz);
    }

    /** Same as {@link #set(Point3D)}. */
    public Point3D copyFrom(final Point3D other) {
        return set(other);
    }

    public Point3D scale(final float factor) {
        return set(x * factor, y * factor, z * factor);
    }

    public Point3D scale(final float sx, final float sy, final float sz) {
        return set(x * sx, y * sy, z * sz);
    }

    /** Component-wise product. */
    public Point3D mul(final Point3D other) {
        return set(x * other.x, y * other.y, z * other.z);
    }

    /** Carries this point by the matrix (translation included). */
    public Point3D mul(final Matrix4 matrix) {
        final Vector3 v = toVector().mul(matrix);
        return set(v);
    }

    /** Same as {@link #mul(Matrix4)}. */
    public Point3D multiply(final Matrix4 matrix) {
        return mul(matrix);
    }

    /** Same as {@link #mul(Matrix4)}. */
    public Point3D transform(final Matrix4 matrix) {
        return mul(matrix);
    }

    /** Carries this direction by the matrix's rotation and scale, without its translation. */
    public Point3D rotate(final Matrix4 matrix) {
        return set(toVector().rot(matrix));
    }

    public Point3D rotate(final Quaternion rotation) {
        return set(rotation.transform(toVector()));
    }

    public float dot(final Point3D other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public Point3D cross(final Point3D other) {
        return set(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public float length2() {
        return x * x + y * y + z * z;
    }

    public float distance(final Point3D other) {
        final float dx = other.x - x;
        final float dy = other.y - y;
        final float dz = other.z - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Scales this to length 1; a zero vector stays zero. */
    public Point3D normalize() {
        final float length = length();
        if (length == 0.0f) {
            return this;
        }
        return scale(1.0f / length);
    }

    /** Product of the components, the volume of a box whose sides these are. */
    public float volume() {
        return x * y * z;
    }

    public Point3D abs() {
        return set(Math.abs(x), Math.abs(y), Math.abs(z));
    }

    public Point3D copy() {
        return new Point3D(this);
    }

    public Vector3 toVector() {
        return new Vector3(x, y, z);
    }

    public boolean isZero() {
        return x == 0.0f && y == 0.0f && z == 0.0f;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point3D)) {
            return false;
        }
        final Point3D point = (Point3D) other;
        return Float.compare(point.x, x) == 0 && Float.compare(point.y, y) == 0
                && Float.compare(point.z, z) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        return 31 * result + Float.floatToIntBits(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
