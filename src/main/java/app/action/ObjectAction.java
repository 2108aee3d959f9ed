/*
 * Base for actions applied to a picked object: subclasses implement execute, and the static
 * dispatch helper turns a handle and a display mode into a SerializedObject that it passes to the
 * selection manager's selectPoi.
 */
package app.action;

import app.picking.DisplayMode;
import app.picking.SerializedObject;
import app.scene2.FocusController;
import app.selection.SelectionManager;

import poi.ObjectHandle;

public abstract class ObjectAction {


  /**
   * Shared with subclasses, which read it while executing.
   */
  public final FocusController context;

  public ObjectAction(final FocusController context) {
    this.context = context;
  }


  public abstract void execute(ObjectHandle objectHandle, SelectionManager selectionManager);


  // A shaded selection keeps the selected object's id when the root state allows it.
  public static void dispatch(
      final ObjectHandle objectHandle, final SelectionManager selectionManager,
      final DisplayMode displayMode
                      ) {
    // A null zone id alone is enough to fall back to the state built from the handle and the mode.
    final String selectedObjectId = selectionManager.currentSelector.zoneId;
    final SerializedObject newState;
    if (displayMode != DisplayMode.SHADE ||
        selectedObjectId == null ||
        !selectionManager.getCurrentRoot().getRootState().shadingEnabled) {
      newState = new SerializedObject(objectHandle, displayMode);
    } else {
      newState = new SerializedObject(selectedObjectId, objectHandle);
    }
    selectionManager.selectPoi(objectHandle, newState);
  }
}
