package editing;

import app.collections.FlagSet;
import app.math.Point3D;
import app.room.RoomObj;
import core.EventHub;
import grouping.BaseSelection;
import selection.Selection;

/** Holds the editor's selection and where it stands in the scene, and applies new selections. */
public final class SelectionController {
  public final BaseSelection selection = new Selection();
  /** Where the selection stands: the position of its first target. */
  public final Point3D position = new Point3D();

  /**
   * Makes targets the selection's targets: the first target gets the hub's focus and listeners of
   * {@link EventHub#onFurnitureSelected} are told of the selection. Empty targets drop the focus.
   */
  public void apply(final Selection selection, final FlagSet targets, final EventHub hub) {
    selection.targets = targets;
    if (targets == null || targets.size == 0) {
      hub.reset();
      return;
    }
    final RoomObj first = (RoomObj) targets.get(0);
    hub.setFocus(first);
    EventHub.onFurnitureSelected.dispatch(selection);
  }
}
