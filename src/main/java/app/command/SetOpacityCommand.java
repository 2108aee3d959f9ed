/*
 * Command that sets the blending flag attribute on one anchor object of a furniture object,
 * passing recursive through, and then rebuilds that object if it is a RoomElement.
 */
package app.command;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.CameraContext;
import core.EventHub;
import exceptions.CommandException;
import app.room.RoomObj;
import history.Command;
import material.MaterialUsage;
import room.RoomElement;

public final class SetOpacityCommand extends Command {
  public boolean recursive;
  public boolean blending;
  public long furnitureId;
  public long anchorId;

  @Override
  public final void execute(CameraContext ictx) throws CommandException {
    RoomObj parentPlacement =
        ((EventHub) ComponentManager.get(EventHub.KEY))
            .find(furnitureId);
    if (parentPlacement == null) {
      throw new CommandException("Furniture ID " + furnitureId + " does not exist");
    }

    // Only the furniture ID is checked for existence before this lookup.
    RoomObj fp = parentPlacement.findChildById(anchorId);
    fp.propagateAttribute(recursive, MaterialUsage.BLENDING_USAGE, blending);
    // This rebuilds the object itself, not its root as RotateTextureCommand does.
    if (fp instanceof RoomElement) {
      ((RoomElement) fp).rebuild();
    }
  }

  @Override
  public void undo(CameraContext ictx) {}

  @Override
  public String toString() {
    // Appends blending, furnitureId, anchorId and recursive. For example, blending on, furniture
    // 12, anchor 3 and not recursive give " [true|12|3|false ]" after the base string.
    return super.toString()
        + " ["
        + (blending ? "true" : "false")
        + "|"
        + furnitureId
        + "|"
        + anchorId
        + "|"
        + ((!recursive) ? "false" : "true")
        + " ]";
  }

  public SetOpacityCommand() {
    name = "CmdSetOpacity";
  }
}
