package app.bootstrap2;

import app.input.InputEvents;
import app.input.MouseButton;
import app.input.ScrollEvent;
import app.input.TouchEvent;
import app.keys.KeyEvent2;

import com.badlogic.gdx.InputProcessor;

/**
 * Translates framework {@link InputProcessor} callbacks into {@link InputEvents} notifications.
 */
public final class InputHandler implements InputProcessor {

  /** Buttons 0, 1 and 2 are the left, right and middle mouse buttons; any other button is reported as {@code null}. */
  @Override
  public final boolean touchDown(final int x, final int y, final int pointer, final int button) {
    // Buttons 0, 1 and 2 become left, right and middle, and anything else gives a null button, so
    // TOUCH_DOWN listeners must accept null.
    final TouchEvent event = new TouchEvent(x, y, pointer,
        button != 0 ? button != 1 ? button != 2 ? null : MouseButton.MIDDLE_MOUSE_BUTTON : MouseButton.RIGHT_MOUSE_BUTTON
            : MouseButton.LEFT_MOUSE_BUTTON);
    InputEvents.TOUCH_DOWN.dispatch(event);
    // Returning true marks the event as handled, so a processor placed after this one in a
    // multiplexer does not receive it.
    return true;
  }

  /** Device event. */
  @Override
  public final boolean keyDown(final int arg0) {
    // The key code is not passed on, so every KEY_DOWN event carries a fresh KeyEvent2 whatever
    // key was pressed.
    InputEvents.KEY_DOWN.dispatch(new KeyEvent2());
    return true;
  }

  /** Device event. */
  @Override
  public final boolean keyTyped(final char arg0) {
    InputEvents.KEY_TYPED.dispatch(new KeyEvent2());
    return true;
  }

  /** Device event. */
  @Override
  public final boolean keyUp(final int arg0) {
    InputEvents.KEY_UP.dispatch(new KeyEvent2());
    return true;
  }

  /** Device event. */
  @Override
  public final boolean mouseMoved(final int x, final int y) {
    // Returning false leaves mouse movement unhandled, so no event is dispatched and later
    // processors still receive it.
    return false;
  }

  /** Device event. */
  @Override
  public final boolean scrolled(final float amountX, final float amountY) {
    InputEvents.SCROLLED.dispatch(new ScrollEvent((int) Math.signum(amountY)));
    return true;
  }

  /**
   * Device event. Dragging is always reported with the left mouse button.
   *
   * @see #touchDown(int, int, int, int)
   */
  @Override
  public final boolean touchDragged(final int x, final int y, final int pointer) {
    // The framework gives no button for drags, so the left button is assumed.
    InputEvents.TOUCH_DRAGGED.dispatch(new TouchEvent(x, y, pointer, MouseButton.LEFT_MOUSE_BUTTON));
    return true;
  }

  /** See {@link #touchDown(int, int, int, int)}. */
  @Override
  public final boolean touchCancelled(final int x, final int y, final int pointer, final int button) {
    return touchUp(x, y, pointer, button);
  }

  @Override
  public final boolean touchUp(final int x, final int y, final int pointer, final int button) {
    // This must keep the same button mapping as touchDown so that down and up events agree.
    final TouchEvent event = new TouchEvent(x, y, pointer,
        button != 0 ? button != 1 ? button != 2 ? null : MouseButton.MIDDLE_MOUSE_BUTTON : MouseButton.RIGHT_MOUSE_BUTTON
            : MouseButton.LEFT_MOUSE_BUTTON);
    InputEvents.TOUCH_UP.dispatch(event);
    return true;
  }
}
