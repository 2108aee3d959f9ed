package imaging;

import app.pixels.PixelBuffer;
import com.badlogic.gdx.graphics.Pixmap;

/** Pixels held in a libGDX Pixmap of their own. */
public final class PixmapImage extends PixelBuffer {
  public final Pixmap pixmap;

  public PixmapImage(final int width, final int height, final Pixmap.Format format) {
    this.pixmap = new Pixmap(width, height, format);
  }

  @Override
  public Pixmap getPixmap() {
    return pixmap;
  }
}
