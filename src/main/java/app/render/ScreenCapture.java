/*
 * Captures the current screen as a PixelBuffer through ScreenGrabber.grabPixels, sized from the
 * device's reported screen width and height truncated to int. reset and dispose do nothing because
 * the class holds no fields.
 */
package app.render;

import app.bootstrap2.DeviceInfo2;
import app.target.ResourceSource3;
import app.pixels.PixelBuffer;

public final class ScreenCapture implements ResourceSource3 {

    @Override
    public PixelBuffer capture() {
        final DeviceInfo2 info = com.bumptech.glide.c_2.a_3.d;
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
