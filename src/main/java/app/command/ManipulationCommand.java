package app.command;

import app.scene2.FocusController;
import core.CameraContext;
import history.Command;
import info.InfoPoiController;

/**
 * Ends the 3D view's focus on a configuration instance when its toolbox closes: mode 1 (the
 * configuration toolbox) leaves the focus; mode 2 (the points of information) also closes the info
 * panel first. The callback (the instance reset) runs once the focus is left.
 */
public final class ManipulationCommand extends Command {
  public final int mode;

  public ManipulationCommand(int mode) {
    this.mode = mode;
    this.name = mode == 2 ? "leave_poi_focus" : "leave_instance_focus";
  }

  @Override
  public void execute(CameraContext ictx) {
    if (mode == 2) {
      InfoPoiController info = (InfoPoiController) ictx.controllers.get(InfoPoiController.class);
      if (info != null) {
        info.close();
      }
    }
    FocusController focus = (FocusController) ictx.controllers.get(FocusController.class);
    if (focus != null) {
      focus.deactivate();
    }
  }

  /** Focuses the selection again. */
  @Override
  public void undo(CameraContext ictx) {
    FocusController focus = (FocusController) ictx.controllers.get(FocusController.class);
    if (focus != null) {
      focus.refocusSelection();
    }
  }
}
