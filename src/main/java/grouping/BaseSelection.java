package grouping;

import app.collections.FlagSet;

/**
 * The objects selected in the editor: the targets, and one link per selected object to where it
 * was picked.
 */
public class BaseSelection {
  /** The {@link selection.SelectionLink}s of the selected objects. */
  public final FlagSet links = new FlagSet();
  /** The selected objects; null when nothing is selected. */
  public FlagSet targets;

  public boolean isEmpty() {
    return targets == null || targets.size == 0;
  }
}
