/*
 * One command with two behaviors chosen by mode. With mode 0 it may close the info point panel,
 * then finds a room object from anchorId through Functions.apply on the EventHub, narrows it to
 * child furnitureId unless that is -1, and has the FocusController select it with target as a
 * DisplayConfiguration. Any other mode looks up furnitureId. If target names an accessory, it
 * removes that accessory from anchor anchorId, refreshes its root parent and dispatches a removal
 * event. Otherwise it removes the furniture object itself, first resetting the placement selection
 * onto it when restoreAnchor is set.
 */
package app.command;

import app.collections.FlagSet;
import com.google.android.exoplayer2.b0_2;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.CameraContext;
import core.EventHub;
import app.display.DisplayConfiguration;
import editing.SelectionController;
import exceptions.CommandException;
import exceptions.SceneObjectException;
import app.scene2.FocusController;
import functional.Functions;
import app.room.RoomObj;
import grouping.BaseSelection;
import history.Command;
import info.InfoPoiController;
import selection.Selection;
import selection.SelectionLink;
import app.math.Point3D;

public final class ShowConfigOrUnloadCommand extends Command {
  public boolean restoreAnchor;
  public long furnitureId;
  public Object target;
  public long anchorId;

  /**
   * Fixed at construction: 0 takes the show-config path and any other value the removal path.
   */
  public final int mode;

  @Override
  public final void execute(CameraContext ictx) throws SceneObjectException, CommandException {
    if (mode != 0) {
      RoomObj parentPlacement =
          ((EventHub) ComponentManager.get(EventHub.KEY))
              .find(furnitureId);
      if (parentPlacement == null) {
        throw new CommandException("Furniture ID " + furnitureId + " does not exist");
      }

      // In this branch target holds an accessory key; a null or empty key removes the whole
      // furniture object instead.
      String accessoryKey = (String) target;
      if (accessoryKey != null && !accessoryKey.isEmpty()) {

        RoomObj accessory = parentPlacement.findChildByIdName(anchorId, accessoryKey);

        if (accessory == null) {
          throw new SceneObjectException(
              null, parentPlacement, "No accessory to remove from this anchor");
        }

        // The order is: remove the accessory, refresh its root parent, then dispatch the removal
        // event with the removed object.
        accessory.remove();

        EventHub.refresh(accessory.getRootParent());
        EventHub.removed.dispatch(accessory);
      } else {
        if (restoreAnchor) {
          SelectionController placementSelection = ictx.editor.selectionController;
          BaseSelection selection = (Selection) placementSelection.selection;
          FlagSet links = (FlagSet) selection.links;
          // Detach every link before the links are dropped
          for (int index = 0; index < links.size; index++) {
            SelectionLink link = (SelectionLink) links.items[index];
            link.anchor = null;
            link.parent = null;
            link.object = null;
          }
          ((FlagSet) selection.links).clear();
          // Old links and targets are dropped before the furniture becomes the only target, so
          // apply sees just the new one-element set.
          selection.targets = null;
          // The selection position is then moved to the furniture's position before apply runs.
          FlagSet targets = new FlagSet((Object) parentPlacement);
          ((Selection) placementSelection.selection).targets = targets;
          ((Point3D) placementSelection.position).set(parentPlacement.getPosition());

          EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
          placementSelection.apply((Selection) placementSelection.selection, targets, hub);
        }
        // This runs whether or not the selection was reset above.
        parentPlacement.remove();
      }

    } else {

      // In mode 0, restoreAnchor closes the info point panel before the selection.
      if (restoreAnchor) {
        InfoPoiController h = (InfoPoiController) ictx.controllers.get(InfoPoiController.class);
        h.close();
      }

      FocusController root = (FocusController) ictx.controllers.get(FocusController.class);

      EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
      b0_2 b = new b0_2(anchorId, 4);
      RoomObj r = (RoomObj) Functions.apply(b, hub);
      // -1 means no child, so the object found from anchorId is selected directly.
      if (furnitureId != -1) {
        r = r.findChildById(furnitureId);
      }
      root.selectNode(r, null, (DisplayConfiguration) target);
    }
  }

  @Override
  public void undo(CameraContext ictx) {}

  public ShowConfigOrUnloadCommand(int m) {
    mode = m;
    // Only mode 1 gets the unload name; every other value, 0 included, gets the show-config name.
    if (m == 1) {
      name = "CmdUnload";
    } else {
      name = "CmdShowConfigPOI";
    }
  }
}
