/*
 * Asset provider that prepends a fixed prefix to every request path and forwards load, unload and
 * update to an InternalAssetManager it creates itself.
 */
package app.asset;

import assets.Asset;
import assets.AssetProvider;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import requests.AssetRequest;

public final class PrefixedAssetManager implements AssetProvider {
  public final AssetProvider delegate;

  /**
   * Plain concatenation: for "a.g3dj" the result is the prefix followed directly by "a.g3dj", with
   * no separator inserted.
   */
  public static String withBasePath(String path) {
    StringBuilder sb = new StringBuilder();
    String path0 = com.bumptech.glide.c_2.d;
    return sb.append(path0).append(path).toString();
  }

  @Override
  public final void unload(AssetRequest request) {
    // load prefixes paths the same way, so an unload reaches the same managed path as the earlier
    // load.
    AssetRequest request0 = request.withPath(withBasePath(request.path));
    this.delegate.unload(request0);
  }

  @Override
  public final Asset load(AssetRequest request) {
    AssetRequest request0 =
        request.withPath(withBasePath(request.path));
    return this.delegate.load(request0);
  }

  @Override
  public final void update() {
    this.delegate.update();
  }

  public PrefixedAssetManager() {
    super();
    this.delegate = new InternalAssetManager(new InternalFileHandleResolver());
  }
}
