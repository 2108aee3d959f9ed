package overlay;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import java.util.ArrayList;
import java.util.List;

/**
 * The system that knows whether an overlay covers the 3D view, and tells its listeners each time
 * that changes.
 */
public final class OverlayManager extends ReportOptions {
  /** Told the new state. */
  public interface Listener {
    void onOverlay(OverlayState state);
  }

  public static final int KEY = ComponentRegistry.register(manager -> new OverlayManager());

  private final List<Listener> listeners = new ArrayList<>();
  private OverlayState state = new OverlayState(false);

  OverlayManager() {
  }

  public void addListener(final Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(final Listener listener) {
    listeners.remove(listener);
  }

  public OverlayState getState() {
    return state;
  }

  /** Shows or hides the overlay; listeners hear only of changes. */
  public void setVisible(final boolean visible) {
    if (state.visible == visible) {
      return;
    }
    state = new OverlayState(visible);
    for (final Listener listener : new ArrayList<>(listeners)) {
      listener.onOverlay(state);
    }
  }

  @Override
  public int getTypeId() {
    return KEY;
  }

  /** The manager keeps no component on entities. */
  @Override
  public Object createController(final Companion owner, final ScriptConfiguration configuration) {
    return null;
  }
}
