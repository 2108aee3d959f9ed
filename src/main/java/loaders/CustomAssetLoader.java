package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import custom.CustomAssetReader;
import requests.CustomAssetRequest;

/**
 * The loader of an asset type built by a reader and its builder. Requests that carry their data
 * go to the reader directly; a file of that type is read as text and handed to the reader the same
 * way.
 */
public final class CustomAssetLoader extends SynchronousAssetLoader<Asset, AssetLoaderParameters<Asset>> {
  public final CustomAssetReader reader;
  public final Class type;

  public CustomAssetLoader(final FileHandleResolver resolver, final Class type, final CustomAssetReader reader) {
    super(resolver);
    this.type = type;
    this.reader = reader;
  }

  @Override
  public Asset load(final AssetManager manager, final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    final Object data = reader.read(new CustomAssetRequest(fileName, type, parameter, file.readString("UTF-8")));
    return data == null ? null : reader.builder.build(data, manager);
  }

  @Override
  public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    return null;
  }
}
