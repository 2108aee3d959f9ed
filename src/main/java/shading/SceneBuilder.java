package shading;

import app.collections.FlagSet;
import requests.AssetRequest;

/** Gathers the materials of a shade generated in memory, for the request that names it. */
public final class SceneBuilder {
  public final AssetRequest request;
  /** The {@link material.Material2}s of the shade, in order. */
  public final FlagSet materials = new FlagSet();

  public SceneBuilder(final AssetRequest request) {
    this.request = request;
  }
}
