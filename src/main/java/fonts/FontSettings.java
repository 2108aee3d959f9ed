package fonts;

import com.badlogic.gdx.math.Vector4;

/** How a font is rendered: its file, size, colour, border and shadow (colours as r, g, b, a). */
public class FontSettings {
  /** The font file, under the assets' base path. */
  public final String path;
  /** The size in pixels; a style may set it for the screen's density before the font is made. */
  public int size;
  public final Vector4 color = new Vector4(1.0f, 1.0f, 1.0f, 1.0f);
  public float borderWidth;
  public final Vector4 borderColor = new Vector4(0.0f, 0.0f, 0.0f, 1.0f);
  public boolean borderStraight;
  public int shadowOffsetX;
  public int shadowOffsetY;
  public final Vector4 shadowColor = new Vector4(0.0f, 0.0f, 0.0f, 0.75f);

  public FontSettings(final String path, final int size) {
    this.path = path;
    this.size = size;
  }
}
