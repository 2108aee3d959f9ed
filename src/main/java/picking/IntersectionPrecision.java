package picking;

/** What a picking ray is tested against for an object. */
public enum IntersectionPrecision {
  /** The world bounding box of the whole object and its children. */
  GLOBALBOUNDINGBOX_INTERSECTION,
  /** The bounding box of each part. */
  BOUNDINGBOX_INTERSECTION,
  /** The triangles of the meshes. */
  MESH_INTERSECTION
}
