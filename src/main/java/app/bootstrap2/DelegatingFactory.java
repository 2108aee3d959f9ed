package app.bootstrap2;

import app.services.ServiceProvider;

/**
 * Creates services through the {@link GameApp} that owns them.
 */
public final class DelegatingFactory implements ServiceProvider {
  public final GameApp owner;

  /**
   * @param kind which provider to delegate to.
   * @param owner the composition root to delegate to.
   */
  public DelegatingFactory(final GameApp owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Creates the service the factory maps to.
   */
  @Override
  public final Object create() {
    // Each call goes back to the owner, so results built from renderContext use its value at call
    // time, and kinds above 3 give the bridge.
    switch (kind) {
      case 0:
        return GameApp.provideFontLoader(owner);
      case 1:
        return GameApp.provideSpriteCache(owner);
      case 2:
        return GameApp.provideRenderer(owner);
      case 3:
        return GameApp.provideTextSource(owner);
      default:
        return GameApp.provideBridge(owner);
    }
  }

  public final int kind;
}
