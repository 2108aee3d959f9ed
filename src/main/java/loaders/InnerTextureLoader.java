/*
 * Builds a TextureAsset from an image file. FileAssetLoader's load hands the file to read, and the
 * texture is created on the render thread with no other asset as a dependency.
 */
package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import texture.TextureAsset;

/** Loads an image file as a texture, with mipmaps, repeated on both axes. */
public final class InnerTextureLoader extends FileAssetLoader {
  public InnerTextureLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    // The true flag makes libGDX generate mipmaps. The MipMapLinearLinear minification filter set
    // on the next line samples from those mipmaps.
    final Texture texture = new Texture(file, true);
    texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
    texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    return new TextureAsset(texture);
  }
}
