/*
 * Holds the parameters a cupboard is built from, and on construction makes its door model and
 * loads into it the doors listed in param.
 */
package cupboard;

import app.collections.FlagSet;
import app.cupboard.DoorModel;
import app.math.Point3D;
import params.ModelParam;

/** What a cupboard is made of: its layout, dimensions, materials, anchors, options and doors. */
public final class CupboardModel {
  public final ModelParam param;
  public final String layout;
  /**
   * Cupboard puts its doors at half of z: a z of 60 gives a door offset of 30.
   */
  public final Point3D dimensions;
  public final FlagSet materials;
  public final FlagSet anchors;
  public final FlagSet options;
  public final DoorModel doorModel;

  public CupboardModel(final ModelParam param, final String layout, final Point3D dimensions,
      final FlagSet materials, final FlagSet anchors, final FlagSet options) {
    this.param = param;
    this.layout = layout;
    this.dimensions = dimensions;
    this.materials = materials;
    this.anchors = anchors;
    this.options = options;
    this.doorModel = new DoorModel();
    // param must not be null, as its doors are loaded right here.
    doorModel.loadDoors(param.doors);
  }
}
