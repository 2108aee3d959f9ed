package placement;

import com.badlogic.gdx.math.Vector2;
import group.ButtonGroup;

/**
 * How the buttons of a group are laid out around the toolbar's origin: 0 on an arc above it,
 * 1 in a horizontal row, 2 in a vertical column. Each button added takes the next place.
 */
public final class ButtonPlacement {
  public static final int ARC = 0;
  public static final int HORIZONTAL = 1;
  public static final int VERTICAL = 2;
  /** The distance between the centres of two buttons, and the arc's radius, in pixels. */
  public static final float SPACING = 64.0f;

  public final ButtonGroup group;
  public final int layout;

  public ButtonPlacement(final ButtonGroup group, final int layout) {
    this.group = group;
    this.layout = layout;
  }

  /** A horizontal row. */
  public ButtonPlacement(final ButtonGroup group) {
    this(group, HORIZONTAL);
  }

  /** The offset of button index of count buttons. */
  public Vector2 offsetOf(final int index, final int count) {
    switch (layout) {
      case ARC: {
        // Spread over a half circle above the origin, the first button on the left.
        final double angle = count <= 1 ? Math.PI / 2 : Math.PI - Math.PI * index / (count - 1);
        return new Vector2((float) Math.cos(angle) * SPACING, (float) Math.sin(angle) * SPACING);
      }
      case VERTICAL:
        return new Vector2(0.0f, -(index - (count - 1) / 2.0f) * SPACING);
      default:
        return new Vector2((index - (count - 1) / 2.0f) * SPACING, 0.0f);
    }
  }

  /** Places every child of the group. */
  public void layOut() {
    final int count = group.children.size();
    for (int i = 0; i < count; i++) {
      group.children.get(i).offset.set(offsetOf(i, count));
    }
  }
}
