package app.material;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.collections.FlagSet;
import app.math.Point3D;

/**
 * The vertex positions of the mesh part a controller draws, in the mesh's own space: every
 * step-th vertex of the part, in the order of its indices (step 1 gives them all). Empty when the
 * controller draws no mesh part yet.
 */
public final class MaterialList extends FlagSet<Point3D> {
    public MaterialList(final MaterialController controller, final int step) {
        super();
        final MeshPart part = controller.getMeshPart();
        if (part == null || part.mesh == null) {
            return;
        }
        final FloatBuffer vertices = part.mesh.getVerticesBuffer();
        final ShortBuffer indices = part.mesh.getIndicesBuffer();
        final VertexAttribute position = part.mesh.getVertexAttribute(VertexAttribute.Position().usage);
        // Offsets and sizes are in bytes; a float is 4 of them.
        final int positionOffset = position.offset / 4;
        final int vertexSize = part.mesh.getVertexSize() / 4;
        final int stride = Math.max(1, step);
        for (int i = 0; i < part.size; i += stride) {
            final int index = part.mesh.getNumIndices() > 0
                    ? (indices.get(part.offset + i) & 0xFFFF) * vertexSize + positionOffset
                    : (part.offset + i) * vertexSize + positionOffset;
            add(new Point3D(vertices.get(index), vertices.get(index + 1), vertices.get(index + 2)));
        }
    }
}
