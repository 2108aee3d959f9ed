package loaders;

import accessory.AccessoryParamAsset;
import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Loads the parameters of an accessory from its JSON file: the values of its "params" object when
 * it has one, else its top-level values, by name and in file order. Objects and arrays are kept as
 * their JSON text.
 */
public final class AccessoryParamLoader extends FileAssetLoader {
  public AccessoryParamLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    final JsonValue root = new JsonReader().parse(file);
    final JsonValue params = root.has("params") ? root.get("params") : root;
    final AccessoryParamAsset asset = new AccessoryParamAsset();
    for (JsonValue value = params.child; value != null; value = value.next) {
      asset.params.put(value.name, value.isValue() ? value.asString() : value.toJson(com.badlogic.gdx.utils.JsonWriter.OutputType.json));
    }
    return asset;
  }
}
