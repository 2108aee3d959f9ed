package widget;

import group.ButtonGroup;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;

/** What the toolbar system builds a toolbar from: the root group of its buttons. */
public final class ToolbarContent extends ScriptConfiguration {
  public final ButtonGroup root;

  public ToolbarContent(final ButtonGroup root) {
    super(ToolbarComponent.TYPE);
    this.root = root;
  }

  public static ButtonGroup getRoot(final ToolbarContent content) {
    return content.root;
  }
}
