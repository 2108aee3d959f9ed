package gltf;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import loaders.FileAssetLoader;
import model.ModelAsset;
import render.geometry.GeometryRenderer;
import requests.AssetRequest;

/** Loads a model from a glTF 2.0 document (.gltf) and the buffers and images it refers to. */
public final class GltfLoader extends FileAssetLoader {
  public GltfLoader(final FileHandleResolver resolver, final boolean internal) {
    super(resolver, internal);
  }

  @Override
  protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
    return new ModelAsset(GltfModelBuilder.readGltf(file), new AssetRequest(fileName, GeometryRenderer.class), false);
  }
}
