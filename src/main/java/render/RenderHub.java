package render;

import app.lifecycle.LifecycleEvents;
import core.CameraContext;
import frame.FrameEvents;
import history.Command;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the phases of each frame of the 3D view. Each phase has a queue of one-shot work: a
 * Runnable pushed on it runs once, at the next run of that phase (the most recently pushed first),
 * after the tasks registered with the phase. Each frame of the 3D view (its RENDER event) runs the
 * update phases, then the commands submitted since the last frame (with {@link #context}), then
 * PRE_RENDER, before the scene is drawn.
 */
public final class RenderHub {
  public static final RenderHub instance = new RenderHub();

  private static boolean started;

  /** Makes the frames of the 3D view run the hub; calling it again changes nothing. */
  public static synchronized void start() {
    if (!started) {
      started = true;
      LifecycleEvents.RENDER.add(event -> instance.frame());
    }
  }

  /** What commands run with; null until the 3D view has its camera context. */
  public CameraContext context;

  /** The one-shot work of each phase. */
  public final Map<FrameEvents, ArrayDeque<Runnable>> queues = new EnumMap<>(FrameEvents.class);

  private RenderHub() {
    for (final FrameEvents phase : FrameEvents.values()) {
      queues.put(phase, new ArrayDeque<>());
    }
  }

  /** Runs phase: its registered tasks, then the work queued for it, including work queued meanwhile. */
  public void runPhase(final FrameEvents phase) {
    phase.run();
    final ArrayDeque<Runnable> queue = queues.get(phase);
    Runnable work;
    while ((work = queue.poll()) != null) {
      work.run();
    }
  }

  /** Runs the update phases (BEGIN_UPDATE to END_UPDATE), before the frame is drawn. */
  public void update() {
    runPhase(FrameEvents.BEGIN_UPDATE);
    runPhase(FrameEvents.UPDATE);
    runPhase(FrameEvents.END_UPDATE);
  }

  /** The work of a frame before drawing: update phases, commands, PRE_RENDER. */
  public void frame() {
    update();
    if (context != null) {
      Command.runPending(context);
    }
    runPhase(FrameEvents.PRE_RENDER);
  }

  /** Runs PRE_RENDER, then draw, then POST_RENDER. */
  public void render(final Runnable draw) {
    runPhase(FrameEvents.PRE_RENDER);
    draw.run();
    runPhase(FrameEvents.POST_RENDER);
  }

  /** Drops all queued work. */
  public void clearQueues() {
    for (final ArrayDeque<Runnable> queue : queues.values()) {
      queue.clear();
    }
  }
}
