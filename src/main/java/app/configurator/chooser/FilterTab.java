/*
 * Chooser filter tabs with explicit orders; TargetItem sorts its rows by this order first.
 */
package app.configurator.chooser;

public enum FilterTab {
  ALL(/* order = */ 0),
  MODULES(/* order = */
      1),
  ACCESSORIES(/* order = */ 2),
  SHADES(/* order = */ 3);

  private final int order;

  FilterTab(int order) {
    this.order = order;
  }

  public final int getOrder() {
    return this.order;
  }
}
