package dimensionkeys;

import app.compare.DimensionComponent;

/** The type id a model keeps its {@link DimensionComponent} under. */
public final class DimensionKeys {
  public static final int DIMENSION = DimensionComponent.typeId;

  private DimensionKeys() {
  }
}
