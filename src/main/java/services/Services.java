package services;

import app.asset.PrefixedAssetManager;

/** The engine's shared services. */
public final class Services {
  private static PrefixedAssetManager assets;

  private Services() {
  }

  /** The manager of the application's own assets, created on first use. */
  public static synchronized PrefixedAssetManager getAssets() {
    if (assets == null) {
      assets = new PrefixedAssetManager();
    }
    return assets;
  }

  public static synchronized void setAssets(final PrefixedAssetManager manager) {
    assets = manager;
  }
}
