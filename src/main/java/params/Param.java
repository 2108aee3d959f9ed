package params;

import app.assets.AssetReference;
import app.lines.ModelLine;
import app.room.RoomObj;
import roomdata.RoomDescriptor;

/**
 * The line that places an object built from parameters; parentInstanceId is the instance id of
 * the object it belongs to (a cupboard for a door), -1 for none.
 */
public class Param extends ModelLine {
  public long parentInstanceId = -1L;

  public Param() {
    super();
  }

  public Param(final RoomObj parent, final RoomDescriptor descriptor, final AssetReference asset,
      final long parentInstanceId) {
    super(parent, descriptor, asset);
    this.parentInstanceId = parentInstanceId;
  }
}
