package app.scene.tree;

import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;
import app.display.DisplayConfiguration;
import furniture.MarkerDefinition;
import app.math.Point3D;
import physics.PhysicMode;
import roomdata.RoomDescriptor;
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
  public final DisplayConfiguration displayConfig;
  public final boolean isSnapped;

  /**
   * The only mutable field; the constructor leaves it null.
   */
  public Scene scene;
  /** The room tree's physic mode, set through the root room. */
  public PhysicMode physicMode;
  /** Whether selecting a room's children passes the selected names on to them. */
  public boolean partialSelection;
  /** Whether the room's zones are used: true when its definition names zones. */
  public boolean zonesEnabled;
  /** Whether a selection collects the leaf furnitures under the room instead of the room. */
  public boolean collectLeaves;
  /**
   * Whether the tree's root already shows as selected, so that selecting a room in it without a
   * zone marks only the room's models.
   */
  public boolean selected;
  /** Whether the tree follows the selection in the dimension view, and no fixed size shows. */
  public boolean active;
  /** Whether a shade point of interest acts on the selected object rather than on the whole tree. */
  public boolean shadingEnabled = true;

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
    this.displayConfig = config.anchor;
    this.isSnapped = config.snapped;
    this.zonesEnabled = config instanceof RoomDescriptor && !((RoomDescriptor) config).zones.isEmpty();
  }
}
