/*
 * Command that passes its scale value to the selection's setScale when executed; selection must be
 * assigned beforehand.
 */
package app.command;

import core.CameraContext;
import history.Command;
import transform.ScalableSelection;

/** Scales the current selection. */
public final class SelectionScaleCommand extends Command {
  public ScalableSelection selection;
  public float scale;

  @Override
  public void undo(CameraContext ictx) {}

  @Override
  public void execute(CameraContext ictx) {
    selection.setScale(scale);
  }

  public SelectionScaleCommand() {
    name = "CmdSelectionScale";
  }
}
