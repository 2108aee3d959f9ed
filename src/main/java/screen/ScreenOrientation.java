package screen;

import com.badlogic.gdx.Gdx;

/**
 * The current orientation of the GL screen.
 */
public final class ScreenOrientation {
    private ScreenOrientation() {
    }

    /** True when the screen is currently higher than wide. */
    public static boolean isPortrait() {
        return Gdx.graphics.getHeight() > Gdx.graphics.getWidth();
    }
}
