package app.bootstrap2;

import app.render.OrthographicView;
import app.asset.PrefixedAssetManager;
import app.asset.AbsoluteAssetManager;
import app.render.OffscreenFramebuffer;
import app.render.PerspectiveView;
import app.render.ScreenCapture;
import app.services.ServiceProvider;

import com.badlogic.gdx.Gdx;

/**
 * Creates the service a registered class maps to.
 */
public final class ServiceFactory implements ServiceProvider {
  public final int kind;

  /**
   * @param kind which service to create.
   */
  public ServiceFactory(final int kind) {
    this.kind = kind;
  }

  /**
   * Creates the service the factory maps to.
   */
  @Override
  public final Object create() {
    // Kinds 0 to 3 select a service, and any other value, negative ones included, gives an
    // OrthographicView.
    switch (kind) {
      case 0:
        return new PrefixedAssetManager();
      case 1:
        return new AbsoluteAssetManager();
      case 2:
         return new PerspectiveView();
      case 3:
        // This is checked on every call, so Gdx.graphics must already exist, and without GL 3.0 a
        // ScreenCapture is returned instead.
        if (Gdx.graphics.isGL30Available()) {
          return new OffscreenFramebuffer();
        } else {
          return new ScreenCapture();
        }
      default:
        return new OrthographicView();
    }
  }
}
