package meshcomponents;

/** The vertex properties a mesh component holds, as bits of its property mask. */
public enum ComponentKind {
  COMPONENT_POSITION(1L),
  COMPONENT_NORMAL(2L),
  COMPONENT_UV(4L),
  COMPONENT_COLOR(8L);

  public final long value;

  ComponentKind(final long value) {
    this.value = value;
  }

  public boolean isIn(final long mask) {
    return (mask & value) != 0;
  }
}
