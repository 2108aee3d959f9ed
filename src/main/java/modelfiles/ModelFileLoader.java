package modelfiles;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.JsonReader;
import gltf.GltfLoader;
import loaders.FileAssetLoader;
import model.ModelAsset;
import render.geometry.GeometryRenderer;
import requests.AssetRequest;
import shade.ShadeAsset;

/**
 * Loads the model files that libGDX reads itself. The kind tells the format and what is made of
 * it: 0 a model from G3DJ, 1 a shade from G3DJ, 2 a shade from glTF, 3 a model from OBJ. A shade
 * is the model's materials (and textures).
 */
public final class ModelFileLoader extends FileAssetLoader {
  public final int kind;

  public ModelFileLoader(final FileHandleResolver resolver, final boolean internal, final int kind) {
    super(resolver, internal);
    this.kind = kind;
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    switch (kind) {
      case 1: {
        final Model model = new G3dModelLoader(new JsonReader(), fileResolver).loadModel(file);
        return new ShadeAsset(model.materials, model);
      }
      case 2: {
        final ModelAsset asset = (ModelAsset) new GltfLoader(fileResolver, internal).load(null, fileName, file, null);
        return new ShadeAsset(asset.model.materials, asset.model);
      }
      case 3:
        return new ModelAsset(new ObjLoader(fileResolver).loadModel(file, true),
            new AssetRequest(fileName, GeometryRenderer.class), false);
      default:
        return new ModelAsset(new G3dModelLoader(new JsonReader(), fileResolver).loadModel(file),
            new AssetRequest(fileName, GeometryRenderer.class), false);
    }
  }
}
