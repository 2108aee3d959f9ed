/*
 * Asset provider whose loaders resolve files as absolute paths and receive false as their internal
 * flag.
 */
package app.asset;

import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;

public final class AbsoluteAssetManager extends BaseAssetManager {
  @Override
  public final boolean isInternal() {
    return false;
  }

  public AbsoluteAssetManager() {
    super(new AbsoluteFileHandleResolver());
  }
}
