package items;

/** What a mesh item is in the room. */
public enum MeshKind {
  UNKOWN,
  GROUND,
  WALL
}
