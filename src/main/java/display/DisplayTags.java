package display;

/** The tags that mark what an entity of the 3D view displays. */
public final class DisplayTags {
  /** An entity that shows dimensions. */
  public static final String DIMENSION = "dimension";

  private DisplayTags() {
  }
}
