package textures;

import com.badlogic.gdx.graphics.Texture;

/** Finds the textures of a model or of a material by name. */
public interface TextureProvider {
  /** The texture called name; null when there is none. */
  Texture getTexture(String name);
}
