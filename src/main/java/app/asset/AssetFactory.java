/*
 * Builds an asset in memory from a generated request instead of reading a file.
 */
package app.asset;

import assets.Asset;
import requests.GeneratedAssetRequest;

public interface AssetFactory {
  Asset create(GeneratedAssetRequest descriptor);
}
