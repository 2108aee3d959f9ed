package hit;

import com.badlogic.gdx.math.Rectangle;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import java.util.ArrayList;
import java.util.List;
import toolbar.ToolbarNode;

/**
 * The pickable area of an overlay entity: the toolbar nodes registered with it, found by the screen
 * point they cover once the overlay's origin is known.
 */
public final class HitArea implements Component {
  public static final int TYPE = ComponentRegistry.register(null);

  public final List<ToolbarNode> nodes = new ArrayList<>();
  private boolean enabled = true;

  public void register(final ToolbarNode node) {
    if (!nodes.contains(node)) {
      nodes.add(node);
    }
  }

  /** The last registered node (the topmost) under (x, y) with the origin at (originX, originY); null for none. */
  public ToolbarNode pick(final float x, final float y, final float originX, final float originY) {
    if (!enabled) {
      return null;
    }
    for (int i = nodes.size() - 1; i >= 0; i--) {
      final ToolbarNode node = nodes.get(i);
      final Rectangle bounds = node.getBounds(originX, originY);
      if (node.width > 0 && bounds.contains(x, y)) {
        return node;
      }
    }
    return null;
  }

  @Override
  public int getTypeId() {
    return TYPE;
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
    nodes.clear();
  }
}
