package meshes;

/** The geometry of a mesh item: positions (x, y, z per vertex) and triangles (three indices each). */
public final class MeshData {
  public final int vertexCount;
  public final float[] vertices;
  public final int faceCount;
  public final int[] indices;

  public MeshData(final float[] vertices, final int[] indices) {
    this.vertices = vertices;
    this.vertexCount = vertices.length / 3;
    this.indices = indices;
    this.faceCount = indices.length / 3;
  }
}
