package app.bounds;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import app.math.Point3D;
import math.transform.MatrixValue;

/**
 * An oriented bounding box that grows to include points and other boxes. Its frame is an origin
 * and three unit axes (right, up, forward; world X, Y, Z until set otherwise); the box spans
 * [lo, hi] along each axis from the origin. A new accumulator is empty: it holds no point, is not
 * valid, and the first point or box added sets its extents.
 */
public class BoundsAccumulator {
    /** World position of the frame's origin. */
    public final Point3D origin = new Point3D();
    private final Point3D axisX = new Point3D(Point3D.UNIT_X);
    private final Point3D axisY = new Point3D(Point3D.UNIT_Y);
    private final Point3D axisZ = new Point3D(Point3D.UNIT_Z);
    private final float[] lo = {Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY};
    private final float[] hi = {Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY};
    /** Scale applied to the extents, around the centre, when the box is read. */
    private final Point3D scale = new Point3D(1.0f, 1.0f, 1.0f);

    public BoundsAccumulator() {
    }

    /** An axis-aligned box from min to max. */
    public BoundsAccumulator(final Point3D min, final Point3D max) {
        include(min);
        include(max);
    }

    /** The axis-aligned box of libGDX's bounding box. */
    public BoundsAccumulator(final BoundingBox box) {
        if (box.isValid()) {
            include(new Point3D(box.min));
            include(new Point3D(box.max));
        }
    }

    public BoundsAccumulator copy() {
        final BoundsAccumulator copy = new BoundsAccumulator();
        copy.set(this);
        return copy;
    }

    public BoundsAccumulator set(final BoundsAccumulator other) {
        origin.set(other.origin);
        axisX.set(other.axisX);
        axisY.set(other.axisY);
        axisZ.set(other.axisZ);
        System.arraycopy(other.lo, 0, lo, 0, 3);
        System.arraycopy(other.hi, 0, hi, 0, 3);
        scale.set(other.scale);
        return this;
    }

    /** Makes this the axis-aligned box from min to max, in world axes. */
    public BoundsAccumulator set(final Point3D min, final Point3D max) {
        origin.set(0.0f, 0.0f, 0.0f);
        axisX.set(Point3D.UNIT_X);
        axisY.set(Point3D.UNIT_Y);
        axisZ.set(Point3D.UNIT_Z);
        scale.set(1.0f, 1.0f, 1.0f);
        reset();
        include(min);
        include(max);
        return this;
    }

    /** Empties the box; its frame stays. */
    public BoundsAccumulator reset() {
        for (int i = 0; i < 3; i++) {
            lo[i] = Float.POSITIVE_INFINITY;
            hi[i] = Float.NEGATIVE_INFINITY;
        }
        return this;
    }

    /** True once the box holds at least one point. */
    public boolean isValid() {
        return lo[0] <= hi[0] && lo[1] <= hi[1] && lo[2] <= hi[2];
    }

    /** True while the box holds no point. */
    public boolean isEmpty() {
        return !isValid();
    }

    /** True once the box holds a point. */
    public boolean isNotEmpty() {
        return isValid();
    }

    /** True when the box holds points and has a positive size along at least one axis. */
    public boolean hasVolume() {
        return isValid() && (hi[0] > lo[0] || hi[1] > lo[1] || hi[2] > lo[2]);
    }

    /**
     * The world-axis box shared by this box and other (from their world min and max corners);
     * empty when they do not overlap.
     */
    public BoundsAccumulator intersect(final BoundsAccumulator other) {
        final BoundsAccumulator shared = new BoundsAccumulator();
        if (!isValid() || other == null || !other.isValid()) {
            return shared;
        }
        final Point3D min = getMin();
        final Point3D max = getMax();
        final Point3D otherMin = other.getMin();
        final Point3D otherMax = other.getMax();
        final Point3D low = new Point3D(Math.max(min.x, otherMin.x), Math.max(min.y, otherMin.y),
                Math.max(min.z, otherMin.z));
        final Point3D high = new Point3D(Math.min(max.x, otherMax.x), Math.min(max.y, otherMax.y),
                Math.min(max.z, otherMax.z));
        if (low.x <= high.x && low.y <= high.y && low.z <= high.z) {
            shared.include(low);
            shared.include(high);
        }
        return shared;
    }

    /** Same as {@link #isEmpty()}. */
    public boolean isUnset() {
        return !isValid();
    }

    /** Grows the box to hold the world point. */
    public BoundsAccumulator include(final Point3D point) {
        final float dx = point.x - origin.x;
        final float dy = point.y - origin.y;
        final float dz = point.z - origin.z;
        grow(0, dx * axisX.x + dy * axisX.y + dz * axisX.z);
        grow(1, dx * axisY.x + dy * axisY.y + dz * axisY.z);
        grow(2, dx * axisZ.x + dy * axisZ.y + dz * axisZ.z);
        return this;
    }

    /** Same as {@link #include(Point3D)}. */
    public BoundsAccumulator add(final Point3D point) {
        return include(point);
    }

    private void grow(final int axis, final float value) {
        if (value < lo[axis]) {
            lo[axis] = value;
        }
        if (value > hi[axis]) {
            hi[axis] = value;
        }
    }

    /** Grows this box, in its own frame, to hold the corners of other; an empty other adds nothing. */
    public BoundsAccumulator extend(final BoundsAccumulator other) {
        if (other == null || !other.isValid()) {
            return this;
        }
        for (final Point3D corner : other.getCorners()) {
            include(corner);
        }
        return this;
    }

    /** Same as {@link #extend(BoundsAccumulator)}. */
    public BoundsAccumulator merge(final BoundsAccumulator other) {
        return extend(other);
    }

    /**
     * Sets the frame and the box: size along the axes from origin. The axes are taken as given
     * (unit and orthogonal).
     */
    public BoundsAccumulator setOriented(final Point3D size, final Point3D axisX, final Point3D axisY,
            final Point3D axisZ, final Point3D origin) {
        this.origin.set(origin);
        this.axisX.set(axisX);
        this.axisY.set(axisY);
        this.axisZ.set(axisZ);
        lo[0] = Math.min(0.0f, size.x);
        lo[1] = Math.min(0.0f, size.y);
        lo[2] = Math.min(0.0f, size.z);
        hi[0] = Math.max(0.0f, size.x);
        hi[1] = Math.max(0.0f, size.y);
        hi[2] = Math.max(0.0f, size.z);
        scale.set(1.0f, 1.0f, 1.0f);
        return this;
    }

    public void setScale(final Point3D scale) {
        this.scale.set(scale);
    }

    public Point3D getScale() {
        return new Point3D(scale);
    }

    public Point3D getAxisX() {
        return new Point3D(axisX);
    }

    public Point3D getAxisY() {
        return new Point3D(axisY);
    }

    public Point3D getAxisZ() {
        return new Point3D(axisZ);
    }

    public Point3D getRight() {
        return getAxisX();
    }

    public Point3D getUp() {
        return getAxisY();
    }

    public Point3D getForward() {
        return getAxisZ();
    }

    private float extent(final int axis) {
        if (!isValid()) {
            return 0.0f;
        }
        final float s = axis == 0 ? scale.x : axis == 1 ? scale.y : scale.z;
        return (hi[axis] - lo[axis]) * s;
    }

    /** Width, height and depth along the box's own axes; zero when empty. */
    public Point3D getDimensions() {
        return new Point3D(extent(0), extent(1), extent(2));
    }

    /** Same as {@link #getDimensions()}. */
    public Point3D getSize() {
        return getDimensions();
    }

    private Point3D local(final float a, final float b, final float c) {
        return new Point3D(origin.x + axisX.x * a + axisY.x * b + axisZ.x * c,
                origin.y + axisX.y * a + axisY.y * b + axisZ.y * c,
                origin.z + axisX.z * a + axisY.z * b + axisZ.z * c);
    }

    private float mid(final int axis) {
        return isValid() ? (lo[axis] + hi[axis]) * 0.5f : 0.0f;
    }

    /** World centre of the box; the origin when empty. */
    public Point3D getCenter() {
        return local(mid(0), mid(1), mid(2));
    }

    /**
     * The eight world corners: bit 0 of the index picks the high side along X, bit 1 along Y,
     * bit 2 along Z. An empty box gives its centre eight times.
     */
    public Point3D[] getCorners() {
        final Point3D[] corners = new Point3D[8];
        final float[] half = {extent(0) * 0.5f, extent(1) * 0.5f, extent(2) * 0.5f};
        for (int i = 0; i < 8; i++) {
            corners[i] = local(mid(0) + ((i & 1) != 0 ? half[0] : -half[0]),
                    mid(1) + ((i & 2) != 0 ? half[1] : -half[1]),
                    mid(2) + ((i & 4) != 0 ? half[2] : -half[2]));
        }
        return corners;
    }

    /** The corner of the given index, as in {@link #getCorners()}. */
    public Point3D getPoint(final int index) {
        return getCorners()[index & 7];
    }

    /** The high corner of the box (its world maximum), the point the box grows from. */
    public Point3D getPoint() {
        return getMax();
    }

    /** World minimum of the axis-aligned box around the corners. */
    public Point3D getMin() {
        final Point3D min = new Point3D(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        for (final Point3D corner : getCorners()) {
            min.set(Math.min(min.x, corner.x), Math.min(min.y, corner.y), Math.min(min.z, corner.z));
        }
        return min;
    }

    /** World maximum of the axis-aligned box around the corners. */
    public Point3D getMax() {
        final Point3D max = new Point3D(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (final Point3D corner : getCorners()) {
            max.set(Math.max(max.x, corner.x), Math.max(max.y, corner.y), Math.max(max.z, corner.z));
        }
        return max;
    }

    /** Moves the box by delta. */
    public BoundsAccumulator translate(final Point3D delta) {
        origin.add(delta);
        return this;
    }

    public BoundsAccumulator translate(final float dx, final float dy, final float dz) {
        origin.translate(dx, dy, dz);
        return this;
    }

    /** Turns the frame (axes and origin) by rotation around the world origin. */
    public BoundsAccumulator rotate(final Quaternion rotation) {
        origin.rotate(rotation);
        axisX.rotate(rotation);
        axisY.rotate(rotation);
        axisZ.rotate(rotation);
        return this;
    }

    /** Same as {@link #rotate(Quaternion)}. */
    public BoundsAccumulator applyRotation(final Quaternion rotation) {
        return rotate(rotation);
    }

    /** The box's frame: its axes as the columns of the rotation, its origin as the translation. */
    public MatrixValue getTransform() {
        return new MatrixValue(new Matrix4(new float[] {
                axisX.x, axisX.y, axisX.z, 0.0f,
                axisY.x, axisY.y, axisY.z, 0.0f,
                axisZ.x, axisZ.y, axisZ.z, 0.0f,
                origin.x, origin.y, origin.z, 1.0f}));
    }

    /** Same as {@link #getTransform()}. */
    public MatrixValue getMatrix() {
        return getTransform();
    }

    /** Carries the box by the matrix: origin by the whole matrix, axes by its rotation. */
    public BoundsAccumulator mul(final Matrix4 matrix) {
        final Vector3 scaleOf = matrix.getScale(new Vector3());
        final Quaternion rotation = matrix.getRotation(new Quaternion(), true);
        final Point3D center = getCenter().mul(matrix);
        final Point3D size = getDimensions().mul(new Point3D(scaleOf));
        axisX.rotate(rotation);
        axisY.rotate(rotation);
        axisZ.rotate(rotation);
        origin.set(center);
        if (isValid()) {
            for (int i = 0; i < 3; i++) {
                final float half = (i == 0 ? size.x : i == 1 ? size.y : size.z) * 0.5f;
                lo[i] = -Math.abs(half);
                hi[i] = Math.abs(half);
            }
        }
        scale.set(1.0f, 1.0f, 1.0f);
        return this;
    }

    /** Same as {@link #mul(Matrix4)}. */
    public BoundsAccumulator applyTransform(final Matrix4 matrix) {
        return mul(matrix);
    }

    /** A box of the given size centred on the world origin. */
    public BoundsAccumulator(final Point3D size) {
        include(new Point3D(-size.x * 0.5f, -size.y * 0.5f, -size.z * 0.5f));
        include(new Point3D(size.x * 0.5f, size.y * 0.5f, size.z * 0.5f));
    }

    /** The axis-aligned libGDX box around the corners. */
    public BoundingBox toBoundingBox(final BoundingBox out) {
        if (!isValid()) {
            return out.inf();
        }
        return out.set(getMin().toVector(), getMax().toVector());
    }

    @Override
    public String toString() {
        return "BoundsAccumulator[center=" + getCenter() + ", size=" + getDimensions() + "]";
    }
}
