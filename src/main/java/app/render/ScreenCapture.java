package app.render;

import display.DisplayInfo;
import graphics.ResourceSource3;
import textures.Image;

/**
 * Captures the full screen from the current frame buffer. The class has no fields, so reset and
 * dispose have nothing to release.
 */
public final class ScreenCapture implements ResourceSource3 {

    @Override
    public Image capture() {
        final DisplayInfo info = com.bumptech.glide.c_2.a_3.d;
        // Screen sizes are truncated to whole pixels.
        final int width = (int) info.getScreenWidth();
        final int height = (int) info.getScreenHeight();
        return ScreenGrabber.grabPixels(width, height);
    }

    @Override
    public void reset() {

    }

    @Override
    public void dispose() {

    }
}
