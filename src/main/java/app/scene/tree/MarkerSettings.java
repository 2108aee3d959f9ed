package app.scene.tree;

import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;
import app.display.DisplayConfiguration;
import furniture.MarkerDefinition;
import app.math.Point3D;
import scenegraph.Scene;

/**
 * Settings of a marker in which missing (null) values are replaced by default values.
 */
public final class MarkerSettings {

  public final Model3D.MarkerCenter markerCenter;
  public final Model3D.AxisPosition axisPosition;
  public final Model3D.AxisPosition frontPosition;
  public final Model3D.AxisPosition rearPosition;
  public final boolean isSelectable;
  public final boolean isLocked;
  // Offset of the object
  public final Point3D offset;
  public final boolean isFlat;
  public final DisplayConfiguration anchor;
  public final boolean isSnapped;

  /**
   * The only mutable field; the constructor leaves it null.
   */
  public Scene scene;

  public MarkerSettings(MarkerDefinition config) {
    this.isSelectable = config.selectable;
    this.isLocked = config.locked;
    this.markerCenter =
        config.markerCenter == null ? Model3D.MarkerCenter.CENTER : config.markerCenter;
    this.axisPosition =
        config.axisPosition == null ? Model3D.AxisPosition.CENTER : config.axisPosition;
    // Unlike the axis and rear positions, the front defaults to FRONT rather than CENTER.
    this.frontPosition =
        config.frontPosition == null
            ? Model3D.AxisPosition.FRONT
            : config.frontPosition;
    this.rearPosition =
        config.rearPosition == null
            ? Model3D.AxisPosition.CENTER
            : config.rearPosition;
    // Offset is never null, so its coordinates can be read without a check.
    this.offset =
        config.offset == null
            // No offset defined creates a zero offset
            ? new Point3D(0F, 0F, 0F)
            // Defensive copy
            : new Point3D(config.offset.x, config.offset.y, config.offset.z);
    this.isFlat = config.flat;
    // Anchor has no default and stays null when the definition has none.
    this.anchor = config.anchor;
    this.isSnapped = config.snapped;
  }
}
