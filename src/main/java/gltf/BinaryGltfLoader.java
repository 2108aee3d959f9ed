/*
 * Reads a .glb file into a libGDX Model with GltfModelBuilder, then wraps that model as one of two
 * asset types, chosen by kind.
 */
package gltf;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Model;
import loaders.FileAssetLoader;
import model.ModelAsset;
import render.geometry.GeometryRenderer;
import requests.AssetRequest;
import shade.ShadeAsset;

/**
 * Loads a binary glTF file (.glb). Kind 0 gives the model; kind 1 gives a shade, the model's
 * materials.
 */
public final class BinaryGltfLoader extends FileAssetLoader {
  public final int kind;

  public BinaryGltfLoader(final FileHandleResolver resolver, final boolean internal, final int kind) {
    super(resolver, internal);
    this.kind = kind;
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    final Model model = GltfModelBuilder.readGlb(file);
    // Any kind other than 1 falls through to the model asset, so 0 is never tested for. The shade
    // keeps both the material array and the whole model.
    if (kind == 1) {
      return new ShadeAsset(model.materials, model);
    }
    // The model asset carries a request for GeometryRenderer under the same file name.
    return new ModelAsset(model, new AssetRequest(fileName, GeometryRenderer.class), false);
  }
}
