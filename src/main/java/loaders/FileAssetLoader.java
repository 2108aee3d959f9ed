package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * A loader that reads an asset from its file on the render thread and depends on no other asset.
 * internal tells whether the manager reads the application's own files.
 */
public abstract class FileAssetLoader extends SynchronousAssetLoader<Asset, AssetLoaderParameters<Asset>> {
  public final boolean internal;
  /** Finds the files a loaded file refers to. */
  protected final FileHandleResolver fileResolver;

  protected FileAssetLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver);
    this.fileResolver = resolver;
    this.internal = internal;
  }

  /** Reads the asset of file. */
  protected abstract Asset read(String fileName, FileHandle file, AssetLoaderParameters<Asset> parameter);

  @Override
  public Asset load(final AssetManager manager, final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    return read(fileName, file, parameter);
  }

  @Override
  public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    return null;
  }
}
