/*
 * Enumerates all four combinations of the enabled and collapsed flags. The constructor takes
 * enabled first, then collapsed, so DISABLED_COLLAPSED is (false, true).
 */
package app.events2;

public enum ButtonState {
  DISABLED(false, false),
  DISABLED_COLLAPSED(false, true),
  ENABLED(true, false),
  ENABLED_COLLAPSED(true, true);

  private final boolean isCollapsed;
  private final boolean isEnabled;

  ButtonState(boolean isEnabled, boolean isCollapsed) {
    this.isEnabled = isEnabled;
    this.isCollapsed = isCollapsed;
  }

  public final boolean isCollapsed() {
    return isCollapsed;
  }

  public final boolean isEnabled() {
    return isEnabled;
  }
}
