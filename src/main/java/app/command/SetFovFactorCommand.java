/*
 * Command that stores its factor in a static CameraManipulator field, shared by every instance,
 * then makes the context's manipulator recompute its field of view.
 */
package app.command;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import core.CameraContext;
import history.Command;

public final class SetFovFactorCommand extends Command {
  public int fovFactor;

  @Override
  public final void execute(CameraContext ictx) {
    CameraManipulator.distance_user_cam_factor = fovFactor;
    ictx.manipulator.recomputeFOV();
  }

  @Override
  public void undo(CameraContext ictx) {}

  public SetFovFactorCommand() {
    name = "CmdSetFOVFactor";
  }
}
