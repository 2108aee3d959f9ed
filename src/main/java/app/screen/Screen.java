package app.screen;

import app.ui.Viewport;

/**
 * The screen the 3D view is shown on. The view keeps {@link #viewport} at its size.
 */
public final class Screen {
    /** The 3D view's size; 1 by 1 until the view is first laid out. */
    public static final Viewport viewport = new Viewport(1.0f, 1.0f);

    private Screen() {
    }
}
