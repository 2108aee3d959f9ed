package display;

import labels.DimensionLabel;
import placement.PlacementCalculator;
import scene.SceneFunction;

/**
 * How dimensions are displayed: the label style (by the id of labelFactory: 23 alternate, 24
 * extended, any other the default), where labels are placed, and the render layer.
 */
public final class DisplayConfig {
  public final Object labelFactory;
  public final PlacementCalculator placementCalculator;
  public int layer;

  public DisplayConfig(final SceneFunction labelFactory, final PlacementCalculator placementCalculator, final int layer) {
    this.labelFactory = labelFactory;
    this.placementCalculator = placementCalculator;
    this.layer = layer;
  }

  public static DimensionLabel createDefaultLabel(final DisplayConfig config) {
    return new DimensionLabel(null, DimensionLabel.Style.DEFAULT);
  }

  public static DimensionLabel createAlternateLabel(final DisplayConfig config) {
    return new DimensionLabel(null, DimensionLabel.Style.ALTERNATE);
  }

  public static DimensionLabel createExtendedLabel(final DisplayConfig config) {
    return new DimensionLabel(null, DimensionLabel.Style.EXTENDED);
  }
}
