package params;

import app.assets.AssetReference;
import app.collections.FlagSet;
import app.math.Point3D;
import app.room.RoomObj;
import roomdata.RoomDescriptor;

/**
 * The parameters of a cupboard: its layout name, outer dimensions, materials, anchors, options and
 * the door files (AssetReferences) to load.
 */
public class ModelParam extends Param {
  public String layout;
  public final Point3D dimensions = new Point3D();
  public final FlagSet materials = new FlagSet();
  public final FlagSet anchors = new FlagSet();
  public final FlagSet options = new FlagSet();
  public final FlagSet doors = new FlagSet();

  public ModelParam() {
    super();
  }

  public ModelParam(final RoomObj parent, final RoomDescriptor descriptor, final AssetReference asset,
      final long parentInstanceId, final String layout) {
    super(parent, descriptor, asset, parentInstanceId);
    this.layout = layout;
  }
}
