package overlay;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

/**
 * Shows or hides the overlay of the 3D view from the render thread: a request waits for the next
 * frame task, which hands it to the {@link OverlayManager}.
 */
public final class OverlayController {
  /** The visibility asked for; null when nothing is waiting. */
  private Boolean requested;

  public synchronized void requestVisible(final boolean visible) {
    requested = visible;
  }

  /** The per-frame task: applies the waiting request, if any. */
  public static void runTask(final OverlayController controller) {
    final Boolean visible;
    synchronized (controller) {
      visible = controller.requested;
      controller.requested = null;
    }
    if (visible != null) {
      ((OverlayManager) ComponentManager.get(OverlayManager.KEY)).setVisible(visible);
    }
  }
}
