package overlays;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id of the components drawn over the 3D view (labels, toolbars). */
public final class OverlayTypes {
  public static final int OVERLAY = ComponentRegistry.register(null);

  private OverlayTypes() {
  }
}
