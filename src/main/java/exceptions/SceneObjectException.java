package exceptions;

/** A scene object is missing or wrong for an operation on its owner. */
public class SceneObjectException extends Exception {
  /** The object concerned, when known. */
  public final Object object;
  /** The object whose operation failed. */
  public final Object owner;

  public SceneObjectException(final Object object, final Object owner, final String message) {
    super(message);
    this.object = object;
    this.owner = owner;
  }
}
