package platform;

import app.events.Transformer;
import com.badlogic.gdx.Gdx;
import app.services.PlatformType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import modes.ViewMode;

/**
 * The running 3D platform: the kind of device, the current view mode, and the screens, each built
 * once by the factory registered for its type id.
 */
public final class Platform {
  private static final List<Transformer> factories = new ArrayList<>();
  private static final Map<Integer, Object> screens = new HashMap<>();
  private static Platform current;

  private ViewMode mode;
  /** The view mode to switch to on the next {@link #runTask(Platform)}; null for none. */
  private ViewMode pendingMode;
  /** What screen factories receive when they build a screen. */
  public Object context;

  public Platform(final ViewMode mode) {
    this.mode = mode;
  }

  /** The platform of the running application, created on first call. */
  public static synchronized Platform current() {
    if (current == null) {
      current = new Platform(null);
    }
    return current;
  }

  /** The device kind, from the libGDX application type; ANDROID before libGDX started. */
  public PlatformType type() {
    if (Gdx.app == null) {
      return PlatformType.ANDROID;
    }
    switch (Gdx.app.getType()) {
      case Desktop:
      case HeadlessDesktop:
      case Applet:
        return PlatformType.DESKTOP;
      case WebGL:
        return PlatformType.WEB;
      case iOS:
        return PlatformType.IOS;
      default:
        return PlatformType.ANDROID;
    }
  }

  public ViewMode getMode() {
    return mode;
  }

  /** Asks for a switch of view mode; it takes effect on the next frame task. */
  public void requestMode(final ViewMode mode) {
    pendingMode = mode;
  }

  /** The per-frame task of the platform: applies a requested view mode. */
  public static void runTask(final Platform platform) {
    if (platform.pendingMode != null) {
      platform.mode = platform.pendingMode;
      platform.pendingMode = null;
    }
  }

  /**
   * Registers the factory of a screen.
   *
   * @return the type id of the screen
   */
  public static synchronized int register(final Transformer factory) {
    factories.add(factory);
    return factories.size() - 1;
  }

  /** The screen of typeId, built by its factory on first call; null for an unknown type id. */
  public static synchronized Object getScreen(final int typeId) {
    Object screen = screens.get(typeId);
    if (screen == null && typeId >= 0 && typeId < factories.size()) {
      screen = factories.get(typeId).transform(current().context);
      screens.put(typeId, screen);
    }
    return screen;
  }

  /** Forgets the built screen of typeId, so that the next getScreen builds it anew. */
  public static synchronized void forgetScreen(final int typeId) {
    screens.remove(typeId);
  }

  /** Forgets every built screen, e.g. when the GL context is lost. */
  public static synchronized void clearScreens() {
    screens.clear();
  }
}
