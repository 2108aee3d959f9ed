package app.events2;

/**
 * Implemented by views that can be dismissed.
 */
public interface Dismissible {
  /**
   * Returns nothing, so callers get no signal whether dismissal happened.
   */
  void dismiss ();
}
