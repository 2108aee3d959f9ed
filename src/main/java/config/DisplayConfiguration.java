package config;

import com.badlogic.gdx.math.Rectangle;

/** Where the overlays of the 3D view may go on screen. */
public final class DisplayConfiguration {
  /** The part of the screen the 3D toolbar stays in, in pixels from the bottom-left corner. */
  public static final Rectangle screenBounds = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);

  private DisplayConfiguration() {
  }

  /** Sets the part of the screen overlays stay in, e.g. when the view is resized. */
  public static void setScreenBounds(final float x, final float y, final float width, final float height) {
    screenBounds.set(x, y, width, height);
  }
}
