package roomdata;

import app.collections.FlagSet;
import app.math.Point3D;
import furniture.MarkerDefinition;
import physics.PhysicMode;
import requests.AssetRequest;

/**
 * What a room object (a furniture, a room) is built from: its id and name, its model file and the
 * model data that lists its anchors, its size, zones, physics and settings, and its marker.
 */
public final class RoomDescriptor extends MarkerDefinition {
  public final long id;
  public final String name;
  /** The model file drawn. */
  public final AssetRequest source;
  /** The model data with the anchors and markers; null for an object without accessories. */
  public AssetRequest modelAsset;
  /** The size asked for; null to keep the model's. */
  public Point3D size;
  /** The placement zones (PlacementSpec) of the object. */
  public final FlagSet zones = new FlagSet();
  public PhysicMode physicMode = PhysicMode.FLOOR;
  public RoomSettings settings = new RoomSettings(false, false);
  /** True to pick the object by its boxes rather than by its triangles. */
  public boolean boxPicking;

  public RoomDescriptor(final long id, final String name, final AssetRequest source) {
    this.id = id;
    this.name = name;
    this.source = source;
  }
}
