/*
 * Factory for generated model requests: it keeps the map from element class to builder and hands
 * it, with each request, to BaseAssetManager.createModel.
 */
package app.asset;

import assets.Asset;
import requests.GeneratedAssetRequest;

import java.util.HashMap;
import java.util.Map;

public final class ModelAssetFactory implements AssetFactory {
  public final Map constructors;

  @Override
  public final Asset create(GeneratedAssetRequest descriptor) {
    return BaseAssetManager.createModel(this.constructors, descriptor);
  }

  public ModelAssetFactory(HashMap constructors) {
    super();
    this.constructors = constructors;
  }
}
