package app.pixels;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Pixels read back from a rendered frame, RGBA8888, first row at the bottom of the frame as GL
 * reads them.
 */
public abstract class PixelBuffer {
    /** The pixels. */
    public abstract Pixmap getPixmap();

    public int getWidth() {
        return getPixmap().getWidth();
    }

    public int getHeight() {
        return getPixmap().getHeight();
    }

    /**
     * The colour of the pixel at (x, y) counted from the top-left corner of the frame, as
     * 0xRRGGBBAA.
     */
    public int getPixel(final int x, final int y) {
        return getPixmap().getPixel(x, getHeight() - 1 - y);
    }

    /** Frees the pixels. */
    public void dispose() {
        getPixmap().dispose();
    }
}
