/*
 * Applies a texture rotation angle to chosen children of one furniture object, then rebuilds each
 * affected room root once. A target without a texture updates the existing rotation attribute; a
 * target naming a texture creates the attribute for that texture. includeChildren is passed
 * through to both calls.
 */
package app.command;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.CameraContext;
import core.EventHub;
import exceptions.CommandException;
import app.room.RoomObj;
import history.Command;
import java.util.HashSet;
import material.MaterialUsage;
import room.RoomElement;

public final class RotateTextureCommand extends Command {
  public float angle;
  public boolean includeChildren;
  public long furnitureId;

  @Override
  public final void execute(CameraContext ctx) throws CommandException {
    RoomObj parentPlacement =
        ((EventHub) ComponentManager.get(EventHub.KEY)).find(furnitureId);

    // Collecting roots in a set means several targets under one root trigger a single rebuild.
    HashSet<RoomElement> rooms = new HashSet<>();
    if (parentPlacement == null) {
      throw new CommandException("Furniture ID " + furnitureId + " does not exist");
    }
    // targets must be set before execute runs; each target's id is looked up under the furniture
    // object.
    for (TextureTarget ttc : targets) {
      RoomObj fp = parentPlacement.findChildById(TextureTarget.getId(ttc));
      if (TextureTarget.getTexture(ttc) == null) {
        fp.propagateAttribute(
            includeChildren,
            MaterialUsage.TEXTURE_ROTATION_USAGE,
            angle);
      } else {
        fp.propagateCreateAttribute(
            includeChildren,
            TextureTarget.getTexture(ttc),
            MaterialUsage.TEXTURE_ROTATION_USAGE,
            angle);
      }
      // Only RoomElement children record their root, so other objects get the attribute without
      // any rebuild.
      if (fp instanceof RoomElement) {
        RoomElement room = (RoomElement) fp;
        rooms.add(room.getRoot());
      }
    }

    for (RoomElement room : rooms) {
      room.rebuild();
    }
  }

  @Override
  public void undo(CameraContext ctx) {}

  public TextureTarget[] targets;

  public RotateTextureCommand() {
    name = "CmdRotateTexture";
  }
}
