package toolbar;

import placement.ButtonPlacement;
import textures.TextureProvider;

/**
 * A button of a toolbar: its icons (unchecked and checked), whether it is checked and its opacity.
 * It joins its placement's group and takes its place there.
 */
public class ToolbarButton extends ToolbarNode {
  public static final float SIZE = 56.0f;

  public final ButtonPlacement placement;
  /** Null for a button without icons. */
  public final TextureProvider uncheckedIcon;
  public final TextureProvider checkedIcon;
  /** What the button is drawn with. */
  public final Object style;
  public boolean checked;
  public float opacity = 1.0f;

  public ToolbarButton(final ButtonPlacement placement, final TextureProvider uncheckedIcon,
      final TextureProvider checkedIcon, final Object style) {
    super(placement.group);
    this.placement = placement;
    this.uncheckedIcon = uncheckedIcon;
    this.checkedIcon = checkedIcon;
    this.style = style;
    width = SIZE;
    height = SIZE;
    placement.layOut();
  }

  /** The icon shown now. */
  public TextureProvider getIcon() {
    return checked && checkedIcon != null ? checkedIcon : uncheckedIcon;
  }
}
