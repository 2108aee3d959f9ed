package app.layout;

import com.badlogic.gdx.math.Vector3;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.math.Point3D;
import app.view.ViewState;

/**
 * Lays out the dimension lines of a box for a camera: the width along the bottom edge of the face
 * turned to the camera, the height up the vertical edge nearest the camera on that face, and the
 * depth along the bottom edge of the side turned to the camera. Each line gets a label entry with
 * its length, at its middle.
 */
public class DimensionLayout {
    /** A label of a dimension line: where it goes and the length it shows. */
    public static final class Entry {
        /** 'x' for the width, 'y' the height, 'z' the depth. */
        public final char axis;
        public final Point3D position;
        /** The length, in the box's units (millimetres in the scene). */
        public final float value;

        public Entry(final char axis, final Point3D position, final float value) {
            this.axis = axis;
            this.position = position;
            this.value = value;
        }
    }

    /** True when a shadow is drawn on the floor under the box. */
    private final boolean ground;
    private final BoundsAccumulator last = new BoundsAccumulator();
    private int lastSides = -1;

    public DimensionLayout(final boolean ground) {
        this.ground = ground;
    }

    public boolean hasGround() {
        return ground;
    }

    /**
     * Which sides of box face the camera: bit 0 set when the high X side does, bit 2 when the high
     * Z side does (the corner-index bits of {@link BoundsAccumulator#getCorners()}).
     */
    public static int visibleSides(final BoundsAccumulator box, final ViewState camera) {
        final Vector3 eye = camera.camera.position;
        final Point3D toEye = new Point3D(eye.x, eye.y, eye.z).sub(box.getCenter());
        int sides = 0;
        if (toEye.dot(box.getAxisX()) > 0.0f) {
            sides |= 1;
        }
        if (toEye.dot(box.getAxisZ()) > 0.0f) {
            sides |= 4;
        }
        return sides;
    }

    /** The end points of the width, height and depth lines, two by two. */
    public FlagSet computePoints(final BoundsAccumulator box, final ViewState camera) {
        final Point3D[] c = box.getCorners();
        final int sides = visibleSides(box, camera);
        final int x = sides & 1;
        final int z = sides & 4;
        final FlagSet points = new FlagSet(6);
        points.add(c[z]);
        points.add(c[1 | z]);
        points.add(c[x | z]);
        points.add(c[x | 2 | z]);
        points.add(c[x]);
        points.add(c[x | 4]);
        return points;
    }

    /** The labels of the lines of {@link #computePoints}, in the same order. */
    public FlagSet buildEntries(final BoundsAccumulator box, final ViewState camera) {
        final FlagSet points = computePoints(box, camera);
        final Point3D size = box.getDimensions();
        final float[] values = {size.x, size.y, size.z};
        final char[] axes = {'x', 'y', 'z'};
        final FlagSet entries = new FlagSet(3);
        for (int i = 0; i < 3; i++) {
            final Point3D from = (Point3D) points.items[2 * i];
            final Point3D to = (Point3D) points.items[2 * i + 1];
            final Point3D middle = new Point3D(from).add(to).scale(0.5f);
            entries.add(new Entry(axes[i], middle, values[i]));
        }
        return entries;
    }

    /**
     * True when box, or the sides of it that face the camera, changed since the last call; the
     * first call is always a change.
     */
    public boolean hasChanged(final BoundsAccumulator box, final ViewState camera) {
        final int sides = visibleSides(box, camera);
        final boolean changed = sides != lastSides
                || !box.getCenter().equals(last.getCenter())
                || !box.getDimensions().equals(last.getDimensions())
                || !box.getAxisX().equals(last.getAxisX())
                || !box.getAxisY().equals(last.getAxisY());
        lastSides = sides;
        last.set(box);
        return changed;
    }
}
