package input;

import app.component.FallbackLayer;
import render.FrameContext;

/** An overlay that is picked (its buttons) and follows the 3D view each frame. */
public interface PickListener {
  /** Something of the overlay was picked; event tells what. */
  void onPick(FallbackLayer event);

  /** Places the overlay for the frame. */
  void update(FrameContext frame);
}
