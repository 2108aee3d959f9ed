package input;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Input that reaches the 3D view off its render thread: each event waits in a queue and runs on
 * the next frame task, in the order it came.
 */
public final class InputHandler {
  private final LinkedBlockingDeque<Runnable> pending = new LinkedBlockingDeque<>();

  /** Queues an event for the next frame. */
  public void post(final Runnable event) {
    pending.add(event);
  }

  /** The per-frame task: runs the queued events, those queued while it runs included. */
  public void runTask() {
    Runnable event;
    while ((event = pending.poll()) != null) {
      event.run();
    }
  }
}
