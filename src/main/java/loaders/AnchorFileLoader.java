package loaders;

import anchor.Accessory;
import anchor.AccessoryList;
import anchor.AnchorFileAsset;
import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Loads the anchors of a model from a JSON file:
 * <pre>
 * { "anchors": [ { "name": "top", "position": [x, y, z], "rotation": [x, y, z, w],
 *                  "mirror": [x, y, z], "aliases": ["shelf_top"], "root": true } ] }
 * </pre>
 * An anchor is known by its name and its aliases; root anchors are also listed as roots.
 */
public final class AnchorFileLoader extends FileAssetLoader {
  public AnchorFileLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    final JsonValue root = new JsonReader().parse(file);
    final AccessoryList list = new AccessoryList();
    final JsonValue anchors = root.get("anchors");
    if (anchors != null) {
      for (final JsonValue source : anchors) {
        final Accessory anchor = new Accessory(source.getString("name", ""));
        final JsonValue position = source.get("position");
        if (position != null) {
          anchor.position.set(position.getFloat(0), position.getFloat(1), position.getFloat(2));
        }
        final JsonValue rotation = source.get("rotation");
        if (rotation != null) {
          anchor.rotation.set(rotation.getFloat(0), rotation.getFloat(1), rotation.getFloat(2), rotation.getFloat(3));
        }
        final JsonValue mirror = source.get("mirror");
        if (mirror != null) {
          anchor.mirrorNormal.set(mirror.getFloat(0), mirror.getFloat(1), mirror.getFloat(2));
        }
        final JsonValue aliases = source.get("aliases");
        if (aliases != null) {
          for (final JsonValue alias : aliases) {
            anchor.add(alias.asString());
          }
        }
        list.items.add(anchor);
        if (source.getBoolean("root", false)) {
          list.roots.add(anchor);
        }
      }
    }
    return new AnchorFileAsset(list);
  }
}
