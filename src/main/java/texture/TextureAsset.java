/*
 * Holds a loaded libGDX texture as an Asset; dispose releases it through Texture.dispose.
 */
package texture;

import assets.Asset;
import com.badlogic.gdx.graphics.Texture;

/** A loaded texture. */
public class TextureAsset implements Asset {
  public final Texture texture;

  public TextureAsset(final Texture texture) {
    this.texture = texture;
  }

  @Override
  public void dispose() {
    texture.dispose();
  }
}
