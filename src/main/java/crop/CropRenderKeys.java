package crop;

/** The type id a mask keeps its {@link CropEffect} under. */
public final class CropRenderKeys {
  public static final int CROP = CropEffect.TYPE;

  private CropRenderKeys() {
  }
}
