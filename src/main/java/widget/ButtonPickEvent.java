package widget;

import app.component.FallbackLayer;
import toolbar.ToolbarNode;

/** A pick on a toolbar: the button picked (null when the pick hit no button). */
public final class ButtonPickEvent extends FallbackLayer {
  public final ToolbarNode button;

  public ButtonPickEvent(final ToolbarNode button) {
    super();
    this.button = button;
  }
}
