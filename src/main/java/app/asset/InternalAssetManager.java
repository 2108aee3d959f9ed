/*
 * Asset provider that resolves files through the given internal-path resolver and passes true as
 * every loader's internal flag.
 */
package app.asset;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public final class InternalAssetManager extends BaseAssetManager {
  @Override
  public final boolean isInternal() {
    return true;
  }

  public InternalAssetManager(InternalFileHandleResolver resolver) {
    super(resolver);
  }
}
