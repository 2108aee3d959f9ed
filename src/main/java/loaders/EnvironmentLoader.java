/*
 * Turns an environment text file into an EnvironmentAsset whose maps carry loaded textures. The
 * asset manager calls getDependencies first, which parses the file and lists each map's image as a
 * TextureAsset to load. It then calls load, which parses the file again and takes those textures
 * from the manager. Both calls build image paths with mapPath, so they name the same assets.
 */
package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import environment.EnvironmentAsset;
import parsing.EnvironmentParser;
import texture.TextureAsset;

/**
 * Loads an environment file: its parser reads the lights and maps, and the maps' images are loaded
 * first, as texture assets the environment depends on.
 */
public final class EnvironmentLoader extends SynchronousAssetLoader<Asset, AssetLoaderParameters<Asset>> {
  public final EnvironmentParser parser;
  public final boolean internal;

  public EnvironmentLoader(final FileHandleResolver resolver, final EnvironmentParser parser, final boolean internal) {
    super(resolver);
    this.parser = parser;
    this.internal = internal;
  }

  private EnvironmentAsset parse(final FileHandle file) {
    // The whole file is read as UTF-8 text and handed to the parser in one string.
    return parser.parse(file.readString("UTF-8"));
  }

  /** The path of a map's image, beside the environment file. */
  private static String mapPath(final String fileName, final EnvironmentAsset.EnvironmentMap map) {
    final int slash = fileName.lastIndexOf('/');
    // For example, "env/room.env" with a map path of "sky.png" gives "env/sky.png"; a file name
    // without a slash leaves the map path unchanged.
    return slash < 0 ? map.path : fileName.substring(0, slash + 1) + map.path;
  }

  @Override
  public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    final Array<AssetDescriptor> dependencies = new Array<>();
    for (final EnvironmentAsset.EnvironmentMap map : parse(file).maps) {
      dependencies.add(new AssetDescriptor(mapPath(fileName, map), TextureAsset.class));
    }
    return dependencies;
  }

  @Override
  public Asset load(final AssetManager manager, final String fileName, final FileHandle file,
      final AssetLoaderParameters<Asset> parameter) {
    final EnvironmentAsset asset = parse(file);
    for (final EnvironmentAsset.EnvironmentMap map : asset.maps) {
      // The manager loads the dependencies listed above before it calls load. The texture is
      // therefore already present under this same path.
      map.texture = (TextureAsset) manager.get(mapPath(fileName, map), TextureAsset.class);
    }
    return asset;
  }
}
