package bounds;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import app.bounds.BoundsAccumulator;
import app.math.Point3D;

/**
 * An oriented box with a centre that can be set: change {@link #center} and call
 * {@link #update()}, or call {@link #setCenter(Point3D)}, to move the box there.
 */
public class Bounds extends BoundsAccumulator {
    /** Where {@link #update()} puts the centre of the box. */
    public final Point3D center = new Point3D();

    public Bounds() {
    }

    /** A copy of other. */
    public Bounds(final Bounds other) {
        set(other);
        center.set(other.center);
    }

    /** Moves the box so that its centre is {@link #center}. */
    public void update() {
        final Point3D current = getCenter();
        translate(center.x - current.x, center.y - current.y, center.z - current.z);
    }

    public void setCenter(final Point3D center) {
        this.center.set(center);
        update();
    }

    /** Grows the box to hold point; the centre follows. */
    public Bounds extend(final Point3D point) {
        include(point);
        center.set(getCenter());
        return this;
    }

    /**
     * Takes the box's axes from the rotation of transform; the box keeps its centre and extents.
     */
    public void setTransform(final Matrix4 transform) {
        final Point3D keep = getCenter();
        final Point3D size = getDimensions();
        final Quaternion rotation = transform.getRotation(new Quaternion(), true);
        final Point3D x = new Point3D(Point3D.UNIT_X).rotate(rotation);
        final Point3D y = new Point3D(Point3D.UNIT_Y).rotate(rotation);
        final Point3D z = new Point3D(Point3D.UNIT_Z).rotate(rotation);
        if (isValid()) {
            final Point3D origin = new Point3D(keep)
                    .sub(new Point3D(x).scale(size.x * 0.5f))
                    .sub(new Point3D(y).scale(size.y * 0.5f))
                    .sub(new Point3D(z).scale(size.z * 0.5f));
            setOriented(size, x, y, z, origin);
        } else {
            setOriented(new Point3D(), x, y, z, new Point3D(transform.getTranslation(new Vector3())));
            reset();
        }
    }
}
