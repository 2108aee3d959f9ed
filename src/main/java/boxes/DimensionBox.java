package boxes;

import com.badlogic.gdx.math.Matrix4;

import app.bounds.BoundsAccumulator;
import app.math.Point3D;

/**
 * The box that a dimension view shows: its size along its own three axes, its centre (position)
 * and those axes. update() brings its bounds up to date after a change.
 */
public class DimensionBox {
    public final Point3D size = new Point3D();
    public final Point3D position = new Point3D();
    public final Point3D axisX = new Point3D(Point3D.UNIT_X);
    public final Point3D axisY = new Point3D(Point3D.UNIT_Y);
    public final Point3D axisZ = new Point3D(Point3D.UNIT_Z);
    /** The world bounds of the box, as of the last update. */
    public final BoundsAccumulator bounds = new BoundsAccumulator();

    /** An empty box at the origin. */
    public DimensionBox() {
        update();
    }

    /** An axis-aligned box of size at the origin. */
    public DimensionBox(final Point3D size) {
        this.size.set(size);
        update();
    }

    /**
     * Sizes the box by the separations along its axes (as absolute lengths), turns it to the given
     * axes (normalized; the default axis stays for a zero one) and centres it on center.
     */
    public void configure(final Point3D separation, final Point3D axisX, final Point3D axisY, final Point3D axisZ,
            final Point3D center) {
        size.set(Math.abs(separation.x), Math.abs(separation.y), Math.abs(separation.z));
        setAxis(this.axisX, axisX);
        setAxis(this.axisY, axisY);
        setAxis(this.axisZ, axisZ);
        position.set(center);
        update();
    }

    private static void setAxis(final Point3D target, final Point3D axis) {
        if (axis != null && !axis.isZero()) {
            target.set(axis).normalize();
        }
    }

    /** Recomputes the world bounds from the size, axes and position. */
    public void update() {
        bounds.set(new Point3D(-size.x / 2.0f, -size.y / 2.0f, -size.z / 2.0f), new Point3D(size.x / 2.0f, size.y / 2.0f, size.z / 2.0f));
        final Matrix4 transform = new Matrix4(new float[] {
                axisX.x, axisX.y, axisX.z, 0.0f,
                axisY.x, axisY.y, axisY.z, 0.0f,
                axisZ.x, axisZ.y, axisZ.z, 0.0f,
                position.x, position.y, position.z, 1.0f});
        bounds.mul(transform);
    }
}
