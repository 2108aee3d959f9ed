package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.glutils.KTXTextureData;
import texture.CubemapAsset;

/**
 * Loads a cube map: a KTX file (.ktx, .zktx) holds all six faces; any other image is the +X face,
 * and the five others sit beside it with _px replaced by _nx, _py, _ny, _pz and _nz in the name.
 */
public final class CubemapTextureLoader extends FileAssetLoader {
  private static final String[] FACES = {"_px", "_nx", "_py", "_ny", "_pz", "_nz"};

  public CubemapTextureLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    final String extension = file.extension().toLowerCase();
    if (extension.equals("ktx") || extension.equals("zktx")) {
      return new CubemapAsset(new Cubemap(new KTXTextureData(file, true)));
    }
    final String name = file.name();
    final int at = name.lastIndexOf(FACES[0]);
    if (at < 0) {
      throw new com.badlogic.gdx.utils.GdxRuntimeException("Cube map face name without _px: " + fileName);
    }
    final FileHandle[] faces = new FileHandle[FACES.length];
    for (int i = 0; i < FACES.length; i++) {
      faces[i] = file.sibling(name.substring(0, at) + FACES[i] + name.substring(at + FACES[0].length()));
    }
    return new CubemapAsset(new Cubemap(faces[0], faces[1], faces[2], faces[3], faces[4], faces[5]));
  }
}
