package crop;

/** The type id a mask keeps its {@link CropComponent} under. */
public final class CropKeys {
  public static final int CROP_EFFECT = CropComponent.TYPE;

  private CropKeys() {
  }
}
