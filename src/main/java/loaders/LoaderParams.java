package loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/** The parameters of a request, handed to the loader of its asset. */
public final class LoaderParams extends AssetLoaderParameters {
  /** May be null. */
  public final Object params;

  public LoaderParams(final Object params) {
    this.params = params;
  }
}
