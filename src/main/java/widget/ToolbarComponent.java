package widget;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import hit.HitArea;
import hit.HitTypes;
import toolbar.ToolbarNode;
import toolbar.ToolbarNodeIterator;

/**
 * A toolbar shown over the 3D view for an entity (its owner): the tree of its buttons. The owner's
 * hit area knows every node, so that picks reach the buttons.
 */
public final class ToolbarComponent implements Component {
  /** The system that builds toolbars from {@link ToolbarContent}. */
  static final class ToolbarSystem extends ReportOptions {
    @Override
    public int getTypeId() {
      return TYPE;
    }

    @Override
    public Object createController(final Companion owner, final ScriptConfiguration configuration) {
      return new ToolbarComponent(owner, ((ToolbarContent) configuration).root);
    }
  }

  public static final int TYPE = ComponentRegistry.register(manager -> new ToolbarSystem());

  public final Companion owner;
  public ToolbarNode root;
  private boolean enabled = true;

  public ToolbarComponent(final Companion owner, final ToolbarNode root) {
    this.owner = owner;
    this.root = root;
    HitArea area = (HitArea) owner.getComponent(HitTypes.AREA);
    if (area == null) {
      area = new HitArea();
      owner.addNewComponent(area);
    }
    final ToolbarNodeIterator nodes = new ToolbarNodeIterator(root);
    while (nodes.hasNext()) {
      register(area, nodes.next());
    }
  }

  /** Makes node pickable through area. */
  public static void register(final HitArea area, final ToolbarNode node) {
    area.register(node);
  }

  @Override
  public int getTypeId() {
    return TYPE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void enable() {
    enabled = true;
  }

  @Override
  public void disable() {
    enabled = false;
  }

  @Override
  public void dispose() {
    root = null;
  }
}
