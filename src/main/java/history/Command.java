package history;

import core.CameraContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * An operation on the 3D scene. Commands are submitted from any thread and run in submission order
 * on the render thread, which hands them its {@link CameraContext}; {@link #name} identifies the
 * kind in logs and in {@link #toString()}.
 */
public abstract class Command {
  /** Commands submitted and not yet run. */
  private static final ConcurrentLinkedQueue<Command> pending = new ConcurrentLinkedQueue<>();
  /** Commands that ran without error, oldest first; undo takes them from the end. */
  private static final List<Command> done = new ArrayList<>();

  public String name;
  /** Run on the render thread once execute returned normally; may be null. */
  public Runnable callback;
  /** Given the error when execute failed; without one the error is only printed. */
  public Consumer<? super Throwable> errorCallback;

  public abstract void execute(CameraContext ctx) throws Exception;

  public abstract void undo(CameraContext ctx);

  /**
   * Queues this command; it runs on the next {@link #runPending(CameraContext)}, which the render
   * hub calls each frame once the 3D view started it.
   */
  public final void submit() {
    pending.add(this);
  }

  /** Same as {@link #submit()}. */
  public final void run() {
    submit();
  }

  /**
   * Runs every queued command, in submission order, including those submitted by a command while
   * this runs. Each failure goes to that command's errorCallback and does not stop the others.
   *
   * @return how many commands ran
   */
  public static int runPending(final CameraContext ctx) {
    int count = 0;
    Command command;
    while ((command = pending.poll()) != null) {
      count++;
      try {
        command.execute(ctx);
      } catch (final Exception e) {
        if (command.errorCallback != null) {
          try {
            command.errorCallback.accept(e);
          } catch (final Throwable t) {
            System.err.println("Command error callback failed: " + command + ": " + t);
          }
        } else {
          System.err.println("Command failed: " + command + ": " + e);
        }
        continue;
      }
      synchronized (done) {
        done.add(command);
      }
      if (command.callback != null) {
        command.callback.run();
      }
    }
    return count;
  }

  /** Undoes the last command that ran; false when none is left. */
  public static boolean undoLast(final CameraContext ctx) {
    final Command last;
    synchronized (done) {
      if (done.isEmpty()) {
        return false;
      }
      last = done.remove(done.size() - 1);
    }
    last.undo(ctx);
    return true;
  }

  /** Drops every queued command and the undo history. */
  public static void clear() {
    pending.clear();
    synchronized (done) {
      done.clear();
    }
  }

  public static boolean hasPending() {
    return !pending.isEmpty();
  }

  @Override
  public String toString() {
    return name == null ? getClass().getSimpleName() : name;
  }
}
