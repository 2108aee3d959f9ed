package app.dorraren;

/** Wraps a computed pixmap and posts the result to the scene controller. */
public final class PixmapMapper implements io.reactivex.rxjava3.functions.Function {

  public PixmapMapper(final ScreenshotController scene) {
    this.scene = scene;
  }

  public final ScreenshotController scene;

  @Override
  public Object apply(final Object o) {
    final tb.b_2 pixmap = (tb.b_2) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pixmap, "pixmap");
    final h4.a_2 wrapped = new h4.a_2(pixmap);
    // The same wrapped object is both posted to the scene and returned downstream.
    scene.post(new FillSelectionState(scene, wrapped));
    return wrapped;
  }
}
