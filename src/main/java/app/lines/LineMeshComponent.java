package app.lines;

import app.assets.NamedMesh;
import app.math.Point3D;
import app.mesh.MeshComponent;

/**
 * A mesh of line segments, with a width in pixels.
 */
public final class LineMeshComponent extends MeshComponent {
    public final float lineWidth;
    public final NamedMesh mesh;

    public LineMeshComponent(final float lineWidth, final NamedMesh mesh) {
        this.lineWidth = lineWidth;
        this.mesh = mesh;
    }

    /** The vertices as x, y, z triples, two per segment. */
    public float[] vertices() {
        final float[] vertices = new float[mesh.points.size * 3];
        for (int i = 0; i < mesh.points.size; i++) {
            final Point3D point = (Point3D) mesh.points.items[i];
            vertices[i * 3] = point.x;
            vertices[i * 3 + 1] = point.y;
            vertices[i * 3 + 2] = point.z;
        }
        return vertices;
    }

    @Override
    public void dispose() {
        mesh.points.clear();
    }
}
