/*
 * The wrapper is created once and shared: the same ProjectExportInfo is both posted to the
 * controller inside a FillSelectionState and returned downstream.
 */
package app.dorraren;

/** Wraps a computed pixmap and posts the result to the scene controller. */
public final class PixmapMapper implements io.reactivex.rxjava3.functions.Function {

  public PixmapMapper(final ScreenshotController scene) {
    this.scene = scene;
  }

  public final ScreenshotController scene;

  @Override
  public Object apply(final Object o) {
    final textures.PixmapSource pixmap = (textures.PixmapSource) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pixmap, "pixmap");
    final app.configsync.ProjectExportInfo wrapped = new app.configsync.ProjectExportInfo(pixmap);
    // The post happens before the wrapper is returned, so downstream code receives it only after
    // it has been handed to the controller.
    scene.post(new FillSelectionState(scene, wrapped));
    return wrapped;
  }
}
