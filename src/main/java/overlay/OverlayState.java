package overlay;

/** Whether an overlay (a panel or a popup over the 3D view) is shown. */
public final class OverlayState {
  public final boolean visible;

  public OverlayState(final boolean visible) {
    this.visible = visible;
  }
}
