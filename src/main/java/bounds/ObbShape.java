/*
 * Collision shape made of oriented boxes, each added as a copy of the caller's box. intersects
 * turns every stored box into a libGDX OrientedBoundingBox and tests pairs until one pair
 * overlaps. getBounds merges the boxes into one box in world axes.
 */
package bounds;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.OrientedBoundingBox;

import java.util.Iterator;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.math.Point3D;

/**
 * A collision shape made of oriented boxes; two shapes collide when any box of one intersects any
 * box of the other.
 */
public class ObbShape implements Iterable<BoundsAccumulator> {
    public final FlagSet<BoundsAccumulator> boxes = new FlagSet<>();

    public ObbShape() {
    }

    /** Adds a copy of box; an empty box adds nothing. */
    public ObbShape add(final BoundsAccumulator box) {
        // A null box is skipped instead of failing, and so is one that is not valid.
        if (box != null && box.isValid()) {
            boxes.add(box.copy());
        }
        return this;
    }

    /** Adds the boxes of other. */
    public ObbShape add(final ObbShape other) {
        // These boxes passed the validity check when they were added to other, so they are copied
        // without checking again.
        for (final BoundsAccumulator box : other.boxes) {
            boxes.add(box.copy());
        }
        return this;
    }

    public boolean isEmpty() {
        return boxes.size == 0;
    }

    /** The box around all the boxes, in world axes. */
    public BoundsAccumulator getBounds() {
        // Starts empty and grows with each box, so an empty shape gives an empty box.
        final BoundsAccumulator bounds = new BoundsAccumulator();
        for (final BoundsAccumulator box : boxes) {
            bounds.extend(box);
        }
        return bounds;
    }

    public boolean intersects(final ObbShape other) {
        // Makes one OrientedBoundingBox per own box and one per pair, so a shape of 3 boxes
        // against one of 4 runs up to 12 tests. The loop stops at the first hit and returns false
        // when either shape has no boxes.
        for (final BoundsAccumulator mine : boxes) {
            final OrientedBoundingBox a = toObb(mine);
            for (final BoundsAccumulator theirs : other.boxes) {
                if (a.intersects(toObb(theirs))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static OrientedBoundingBox toObb(final BoundsAccumulator box) {
        final Point3D size = box.getDimensions();
        final Point3D center = box.getCenter();
        final Point3D x = box.getAxisX();
        final Point3D y = box.getAxisY();
        final Point3D z = box.getAxisZ();
        // libGDX matrices are column-major, so this array puts the three box axes in the first
        // three columns and the centre in the fourth. The frame maps box-local points to world
        // points.
        final com.badlogic.gdx.math.Matrix4 frame = new com.badlogic.gdx.math.Matrix4(new float[] {
                x.x, x.y, x.z, 0.0f,
                y.x, y.y, y.z, 0.0f,
                z.x, z.y, z.z, 0.0f,
                center.x, center.y, center.z, 1.0f});
        // The local box spans from -half to half, so a size of 2 by 4 by 6 gives corners (-1, -2,
        // -3) and (1, 2, 3). The frame then turns and places it.
        final Vector3 half = new Vector3(size.x * 0.5f, size.y * 0.5f, size.z * 0.5f);
        return new OrientedBoundingBox(new com.badlogic.gdx.math.collision.BoundingBox(
                new Vector3(half).scl(-1.0f), half), frame);
    }

    @Override
    public Iterator<BoundsAccumulator> iterator() {
        // Iterates the stored copies directly, in the order of the FlagSet.
        return boxes.iterator();
    }
}
