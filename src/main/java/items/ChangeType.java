package items;

/** What happened to an item of the scene. */
public enum ChangeType {
  ADDED,
  UPDATED,
  REMOVED
}
