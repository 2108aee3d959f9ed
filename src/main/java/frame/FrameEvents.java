package frame;

import java.util.ArrayList;
import java.util.List;
import work.Task;

/**
 * The phases of a frame of the 3D view, in the order they run. Tasks registered with a phase run
 * in every frame, in registration order; one-shot work goes to {@link render.RenderHub}'s queue of
 * the phase.
 */
public enum FrameEvents {
  BEGIN_UPDATE,
  UPDATE,
  END_UPDATE,
  PRE_RENDER,
  POST_RENDER;

  private final List<Task> tasks = new ArrayList<>();

  public synchronized void register(final Task task) {
    render.RenderHub.start();
    tasks.add(task);
  }

  public synchronized void unregister(final Task task) {
    tasks.remove(task);
  }

  /** Runs the tasks registered with this phase; a task may register or unregister meanwhile. */
  public void run() {
    final List<Task> current;
    synchronized (this) {
      current = new ArrayList<>(tasks);
    }
    for (final Task task : current) {
      task.run();
    }
  }

  public synchronized void clear() {
    tasks.clear();
  }
}
