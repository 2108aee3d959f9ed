package graphics;

import assets.Asset;
import textures.TextureProvider;

/** An asset drawn by the engine, with the textures it draws with. */
public interface GraphicsResource extends Asset {
  /** Gives the textures of this resource by name. */
  TextureProvider getTextureProvider();
}
