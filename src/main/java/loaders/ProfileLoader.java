/*
 * Parses a profile's JSON file with libGDX's JsonReader and wraps the whole tree in a
 * ProfileAsset. FileAssetLoader's load calls read, and the profile declares no dependencies.
 */
package loaders;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import profile.ProfileAsset;

/** Loads a profile: a JSON file (.g3dj or .param) of named values. */
public final class ProfileLoader extends FileAssetLoader {
  public ProfileLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    // Malformed JSON makes the parser throw, so no asset is returned.
    return new ProfileAsset(new JsonReader().parse(file));
  }
}
