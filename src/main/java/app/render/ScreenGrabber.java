package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

import imaging.PixmapImage;
import app.pixels.PixelBuffer;

public abstract class ScreenGrabber {

    /**
     * Reads the pixels of the current frame buffer, starting at the lower-left corner, into an RGBA8888 {@link PixelBuffer}
     * of the given width and height.
     * <p/>
     * {@link Gdx#gl} needs to be initialized.
     */
    public static PixelBuffer grabPixels(final int width, final int height) {
        // Pack alignment 1 removes row padding from the read. The setting stays on the GL context
        // after this returns.
        Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
        final PixmapImage pixmap = new PixmapImage(width, height, Pixmap.Format.RGBA8888);
        final ByteBuffer pixels = pixmap.pixmap.getPixels();
        // GL reads from the bottom row up, so the pixmap's first row holds the screen's bottom
        // row. A 1920×1080 read fills 8,294,400 bytes.
        Gdx.gl.glReadPixels(0, 0, width, height, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
        return pixmap;
    }
}
