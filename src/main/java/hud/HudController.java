package hud;

import input.PickListener;

import java.util.ArrayList;
import java.util.List;

import render.FrameContext;

/**
 * The HUD of the 3D view: the overlays drawn over it, each placed anew on every frame from the
 * frame's context.
 */
public final class HudController {
  public final List<PickListener> overlays = new ArrayList<>();
  /** The frame the overlays are placed for; null before the first frame. */
  public FrameContext frame;

  /** The per-frame task: places every overlay for the current frame. */
  public static void runTask(HudController hud) {
    if (hud.frame == null) {
      return;
    }
    for (PickListener overlay : new ArrayList<>(hud.overlays)) {
      overlay.update(hud.frame);
    }
  }
}
