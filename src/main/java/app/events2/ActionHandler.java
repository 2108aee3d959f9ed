package app.events2;

/**
 * Single entry point where every user action arrives as one enum constant.
 */
public interface ActionHandler {
  /**
   * Triggers an {@link UserAction}
   *
   * @param userAction the triggered action.
   */
  void onAction(UserAction userAction);
}
