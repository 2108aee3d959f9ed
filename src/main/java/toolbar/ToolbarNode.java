package toolbar;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a toolbar: a group or a button, at an offset from its parent (in pixels), with the
 * size it takes on screen.
 */
public class ToolbarNode {
  public final ToolbarNode parent;
  public final List<ToolbarNode> children = new ArrayList<>();
  public final Vector2 offset = new Vector2();
  public float width;
  public float height;

  public ToolbarNode(final ToolbarNode parent) {
    this.parent = parent;
    if (parent != null) {
      parent.children.add(this);
    }
  }

  /** The offset from the toolbar's origin: the sum of the offsets up to the root. */
  public Vector2 getAbsoluteOffset() {
    final Vector2 result = new Vector2(offset);
    for (ToolbarNode node = parent; node != null; node = node.parent) {
      result.add(node.offset);
    }
    return result;
  }

  /** The screen rectangle of the node when the toolbar's origin is at (x, y), the node centred on its offset. */
  public Rectangle getBounds(final float x, final float y) {
    final Vector2 at = getAbsoluteOffset();
    return new Rectangle(x + at.x - width / 2.0f, y + at.y - height / 2.0f, width, height);
  }
}
