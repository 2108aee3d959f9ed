package scene;

/** Something that happened in the scene: a kind and the object concerned. */
public final class SceneEvent {
  public enum Kind {
    ADDED,
    REMOVED,
    CHANGED
  }

  public final Kind kind;
  public final Object object;

  public SceneEvent(final Kind kind, final Object object) {
    this.kind = kind;
    this.object = object;
  }
}
