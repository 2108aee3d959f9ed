package editables;

import java.util.Iterator;

import app.collections.FlagSet;
import app.math.Point3D;
import streams.ItemStream;

/**
 * Copies of the points of an item's geometry, so that mapping them leaves the geometry as it is.
 * Kind 1: the vertices. Kind 0: the eight corners of the box around them (none without vertices).
 */
public final class VertexStream extends ItemStream {
    public final ItemController controller;
    public final int kind;

    public VertexStream(final ItemController controller, final int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        final FlagSet vertices = controller.geometry.vertices;
        final FlagSet points = new FlagSet();
        if (kind == 1) {
            for (final Object vertex : vertices) {
                points.add(new Point3D((Point3D) vertex));
            }
        } else if (vertices.size > 0) {
            final Point3D min = new Point3D(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
            final Point3D max = new Point3D(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (final Object item : vertices) {
                final Point3D vertex = (Point3D) item;
                min.set(Math.min(min.x, vertex.x), Math.min(min.y, vertex.y), Math.min(min.z, vertex.z));
                max.set(Math.max(max.x, vertex.x), Math.max(max.y, vertex.y), Math.max(max.z, vertex.z));
            }
            for (int i = 0; i < 8; i++) {
                points.add(new Point3D((i & 1) != 0 ? max.x : min.x, (i & 2) != 0 ? max.y : min.y, (i & 4) != 0 ? max.z : min.z));
            }
        }
        return points.iterator();
    }
}
