package meshcomponents;

import com.badlogic.gdx.math.Vector4;

/**
 * Geometry built in code for an entity: vertices (the properties the mask names, three floats for
 * the position), triangles and one colour for the whole mesh.
 */
public final class MeshComponent {
  public int vertexCount;
  public float[] vertices;
  public int indexCount;
  public short[] indices;
  public final long propertyMask;
  public final Vector4 color;

  public MeshComponent(final int vertexCount, final float[] vertices, final int indexCount, final short[] indices,
      final long propertyMask, final Vector4 color) {
    this.vertexCount = vertexCount;
    this.vertices = vertices;
    this.indexCount = indexCount;
    this.indices = indices;
    this.propertyMask = propertyMask;
    this.color = color;
  }

  /** The floats a vertex takes with this mask. */
  public int vertexSize() {
    int size = 0;
    if (ComponentKind.COMPONENT_POSITION.isIn(propertyMask)) {
      size += 3;
    }
    if (ComponentKind.COMPONENT_NORMAL.isIn(propertyMask)) {
      size += 3;
    }
    if (ComponentKind.COMPONENT_UV.isIn(propertyMask)) {
      size += 2;
    }
    if (ComponentKind.COMPONENT_COLOR.isIn(propertyMask)) {
      size += 4;
    }
    return size;
  }
}
