/*
 * Acts as the libgdx application listener and as a registry mapping service classes to the
 * providers that build them. The constructor fills factories and creates the shared SettingsStore,
 * EmptyModule and DeviceInfo2. Later, create() builds the RenderContext that DelegatingFactory
 * kinds 0 to 2 hand to new renderers through the static provide methods. Each lifecycle callback
 * fires its matching LifecycleEvents entry, and resize dispatches a ResizeEvent.
 */
package app.bootstrap2;

import app.render.OrthographicView;
import app.asset.PrefixedAssetManager;
import app.cache.ResourceCache;
import app.graphics.AssetLoader;
import app.graphics.CaptureService;
import app.graphics.FontLoader;
import app.lifecycle.LifecycleEvents;
import app.lifecycle.ResizeEvent;
import app.modules.ModuleContract;
import app.render.MaterialLoader;
import app.render.PdfViewHolder;
import app.render.PerspectiveView;
import app.render.ShapeRenderer;
import app.render.TextRenderer;
import app.scene3.GoogleFontLoader;
import app.scene3.SpriteCache;
import app.services.ClassProvider;
import app.services.ServiceProvider;
import app.settings.SettingsStore;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

import java.util.HashMap;

/**
 * Libgdx application listener forwarding its lifecycle to {@link LifecycleEvents} and mapping service
 * classes to the providers creating them.
 */
public final class GameApp implements ApplicationListener {
  /** Classes first registered with a default provider, most of them replaced by a specific one afterwards. */
  public static final Class[] SERVICE_TYPES = {AssetLoader.class, PerspectiveView.class, GoogleFontLoader.class,
      SpriteCache.class, FontLoader.class, ModuleContract.class, CaptureService.class, ResourceCache.class,
      OrthographicView.class, PrefixedAssetManager.class};

  public GameApp() {
    // Every listed class gets a ClassProvider first; the registrations below put providers under
    // the same keys and so replace these.
    for (final Class type : SERVICE_TYPES) {
      register(type, new ClassProvider(type));
    }
    services = new SettingsStore();
    bridge = new EmptyModule();
    orientation = new DeviceInfo2();
    // Both fields refer to one DeviceInfo2, so its cached density bucket is shared between them.
    d = orientation;
    // All ten classes in SERVICE_TYPES are registered again from here on, so after construction
    // none keeps its ClassProvider. ServiceFactory builds a new object on every create call; kind
    // 3, for example, picks its capture class by GL30 support at that moment.
    register(AssetLoader.class, new ServiceFactory(1));
    register(PerspectiveView.class, new ServiceFactory(2));
    register(GoogleFontLoader.class, new DelegatingFactory(this, 0));
    register(SpriteCache.class, new DelegatingFactory(this, 1));
    register(FontLoader.class, new DelegatingFactory(this, 2));
    // Kinds 3 and 4 return the same services and bridge instances on every call, while kinds 0 to
    // 2 build a new renderer each time.
    register(ResourceCache.class, new DelegatingFactory(this, 3));
    register(CaptureService.class, new ServiceFactory(3));
    register(ModuleContract.class, new DelegatingFactory(this, 4));
    register(OrthographicView.class, new ServiceFactory(4));
    register(PrefixedAssetManager.class, new ServiceFactory(0));
  }

  @Override
  public final void create() {
    // Built before CREATE fires, so listeners reacting to it get renderers with a non-null
    // context; providers called before create() pass a null renderContext.
    renderContext = new RenderContext(new PdfViewHolder());
    LifecycleEvents.CREATE.fire();
  }

  @Override
  public final void dispose() {
    LifecycleEvents.DISPOSE.fire();
  }

  @Override
  public final void pause() {
    LifecycleEvents.PAUSE.fire();
  }

  @Override
  public final void render() {
    LifecycleEvents.RENDER.fire();
  }

  @Override
  public final void resize(final int width, final int height) {
    // The ResizeEvent is dispatched only while com.bumptech.glide.d_2.a_3 is false; otherwise this
    // resize is dropped, not stored.
    if (!com.bumptech.glide.d_2.a_3) {
      LifecycleEvents.RESIZE.dispatch(new ResizeEvent(width, height));
    }
  }

  @Override
  public final void resume() {
    LifecycleEvents.RESUME.fire();
  }

  /** @see DelegatingFactory */
  public static SpriteCache provideSpriteCache(final GameApp app) {
    return app.newShapeRenderer();
  }

  /** @see DelegatingFactory */
  public static ResourceCache provideTextSource(final GameApp app) {
    return app.getModelCache();
  }

  /** @see DelegatingFactory */
  public static ModuleContract provideBridge(final GameApp app) {
    return app.getSettings();
  }

  /** @see DelegatingFactory */
  public static FontLoader provideRenderer(final GameApp app) {
    return app.newMaterialLoader();
  }

  /** @see DelegatingFactory */
  public static GoogleFontLoader provideFontLoader(final GameApp app) {
    return app.newTextRenderer();
  }

  private SpriteCache newShapeRenderer() {
    return new ShapeRenderer(renderContext);
  }

  private FontLoader newMaterialLoader() {
    return new MaterialLoader(renderContext);
  }

  private ResourceCache getModelCache() {
    return services;
  }

  private ModuleContract getSettings() {
    return bridge;
  }

  private GoogleFontLoader newTextRenderer() {
    return new TextRenderer(renderContext);
  }

  public final void register(final Class type, final ServiceProvider provider) {
    // A later call for the same class replaces the earlier provider.
    factories.put(type, provider);
  }

  public final SettingsStore services;
  public final EmptyModule bridge;
  public final DeviceInfo2 orientation;
  /** The device the 3D view runs on, as the renderers read it: the same as orientation. */
  public final DeviceInfo2 d;
  public RenderContext renderContext;
  public final HashMap factories = new HashMap<>();
}
