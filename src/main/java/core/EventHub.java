package core;

import app.room.RoomObj;
import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import java.util.ArrayList;
import java.util.List;
import transforms.TransformComponent;

/**
 * The system that knows the furnitures of the scene, finds them by id, and holds the furniture
 * that has the focus. The scene's events go out on its static signals.
 */
public final class EventHub extends ReportOptions {
  /** The type id the hub is registered under; {@code ComponentManager.get(KEY)} returns the hub. */
  public static final int KEY = ComponentRegistry.register(manager -> new EventHub());

  /** A scene object was removed; the message is the object. */
  public static final Signal removed = new Signal();
  /** A root furniture changed and was refreshed; the message is the root. */
  public static final Signal updated = new Signal();
  public static final Signal onPoiSelected = new Signal();
  public static final Signal onPoiDeselected = new Signal();
  public static final Signal onFurnitureSelected = new Signal();
  public static final Signal onRoomSelected = new Signal();
  /** The focused furniture changed; the message is the new one, or null. */
  public static final Signal onFocusChanged = new Signal();

  /** The root furnitures of the scene, in the order they were added. */
  private final List<RoomObj> roots = new ArrayList<>();
  /** The display settings changed; the message is the change. */
  public static final Signal displayChanged = new Signal();
  /** A furniture was changed (replaced, reconfigured); the message is the furniture. */
  public static final Signal furnitureChanged = new Signal();

  /** The furniture that has the focus; null when the hub is inactive. */
  private RoomObj focused;

  EventHub() {
  }

  @Override
  public int getTypeId() {
    return KEY;
  }

  /** The hub keeps no component on entities. */
  @Override
  public Object createController(final Companion owner, final ScriptConfiguration configuration) {
    return null;
  }

  public void add(final RoomObj root) {
    if (!roots.contains(root)) {
      roots.add(root);
    }
  }

  /** Forgets root; the focus goes if it stood in root's tree. */
  public void remove(final RoomObj root) {
    roots.remove(root);
    if (focused != null && focused.getRootParent() == root.getRootParent()) {
      reset();
    }
  }

  public List<RoomObj> getRoots() {
    return roots;
  }

  /**
   * The object with id: a root, or an object under a root. -1 stands for the focused furniture.
   * Null when nothing has that id.
   */
  public RoomObj find(final long id) {
    if (id == -1L) {
      return focused;
    }
    for (final RoomObj root : roots) {
      if (root.roomId == id) {
        return root;
      }
      final RoomObj child = (RoomObj) root.findChildById(id);
      if (child != null) {
        return child;
      }
    }
    return null;
  }

  /** True while a furniture has the focus. */
  public boolean isActive() {
    return focused != null;
  }

  /** True when the focused furniture's root may not be moved. */
  public boolean isLocked() {
    return focused != null && focused.getRootParent().getRootState().isLocked;
  }

  /** The root of the focused furniture; null when inactive. */
  public RoomObj root() {
    return focused == null ? null : focused.getRootParent();
  }

  public RoomObj getFocused() {
    return focused;
  }

  public void setFocus(final RoomObj object) {
    if (focused != object) {
      focused = object;
      onFocusChanged.dispatch(object);
    }
  }

  /** Drops the focus. */
  public void reset() {
    setFocus(null);
  }

  /** True when something listens to the transform of object. */
  public static boolean hasListeners(final RoomObj object) {
    final TransformComponent transform = (TransformComponent) object.getComponent(TransformComponent.TYPE);
    return transform != null && !transform.listeners.isEmpty();
  }

  /** Tells the listeners of {@link #updated} that root changed. */
  public static void refresh(final RoomObj root) {
    updated.dispatch(root);
  }
}
