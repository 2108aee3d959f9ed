package scenegraph;

import app.room.RoomObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import core.EventHub;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The scene graph system: a root entity (which carries the scene-wide components, such as the
 * units) and the root furnitures, as the event hub knows them. Walking the scene gives those
 * furnitures. The cache keeps values computed from the scene until it changes.
 */
public final class Scene extends ReportOptions implements Iterable<RoomObj> {
  public static final int KEY = ComponentRegistry.register(manager -> new Scene());

  /** A node of the graph and the entity it places. */
  public static final class Node {
    public final ComposedObj object;

    public Node(final ComposedObj object) {
      this.object = object;
    }
  }

  private final Node root = new Node(new ComposedObj(null));
  /** Values computed from the scene; cleared whenever the scene changes. */
  public final Map<Object, Object> cache = new HashMap<>();
  /** Whether the dimension displays show their values. */
  public boolean valuesShown = true;

  Scene() {
  }

  public Node getRoot() {
    return root;
  }

  /** A root changed (its selection, its parts): values computed from the scene are dropped and its listeners told. */
  public void refreshRoot(final RoomObj root) {
    cache.clear();
    EventHub.refresh(root);
  }

  public boolean showsValues() {
    return valuesShown;
  }

  /** The root furnitures, in the order they were added. */
  @Override
  public Iterator<RoomObj> iterator() {
    final EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
    return new ArrayList<>(hub.getRoots()).iterator();
  }

  @Override
  public int getTypeId() {
    return KEY;
  }

  /** The scene keeps no component on entities. */
  @Override
  public Object createController(final Companion owner, final ScriptConfiguration configuration) {
    return null;
  }
}
