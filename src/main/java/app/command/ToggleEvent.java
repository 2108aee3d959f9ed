package app.command;

import app.scene2.FocusController;
import core.CameraContext;
import history.Command;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Switches a mode of the 3D view on or off on the render thread; kind 8 is the album mode, in which
 * the focus controller selects several objects at once. The manipulator, when set, is given the new
 * state once it applies.
 */
public final class ToggleEvent extends Command {
  public static final int ALBUM_MODE = 8;

  public final int kind;
  public boolean enabled;
  /** Told of the new state after it applied; may be null. */
  public Consumer manipulator;
  private boolean previous;

  public ToggleEvent(final int kind) {
    this.kind = kind;
    this.name = "ToggleEvent(" + kind + ")";
  }

  public final void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  /** Queues this event for the render thread. */
  public final void post() {
    submit();
  }

  @Override
  public final void execute(final CameraContext ctx) throws Exception {
    if (kind != ALBUM_MODE) {
      throw new IllegalStateException("Unknown toggle kind " + kind);
    }
    final FocusController focus = (FocusController) ctx.controllers.get(FocusController.class);
    if (focus != null) {
      previous = focus.multiSelect;
      apply(focus, enabled);
    }
    if (manipulator != null) {
      try {
        manipulator.accept(enabled);
      } catch (final Exception e) {
        throw e;
      } catch (final Throwable t) {
        throw new RuntimeException(t);
      }
    }
  }

  @Override
  public final void undo(final CameraContext ctx) {
    final FocusController focus = (FocusController) ctx.controllers.get(FocusController.class);
    if (focus != null) {
      apply(focus, previous);
    }
  }

  private static void apply(final FocusController focus, final boolean multiSelect) {
    focus.multiSelect = multiSelect;
    focus.refreshSelection();
  }
}
