package group;

import toolbar.ToolbarNode;

/** A group of toolbar buttons laid out together; groups may hold groups. */
public final class ButtonGroup extends ToolbarNode {
  public ButtonGroup(final ButtonGroup parent) {
    super(parent);
  }
}
