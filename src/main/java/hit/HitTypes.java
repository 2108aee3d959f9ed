package hit;

/** The type ids of the picking components. */
public final class HitTypes {
  /** The {@link HitArea} of an overlay entity. */
  public static final int AREA = HitArea.TYPE;

  private HitTypes() {
  }
}
