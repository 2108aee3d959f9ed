package markerdata;

import app.collections.FlagSet;
import app.math.Point3D;
import com.badlogic.gdx.math.Quaternion;

/**
 * Where a furniture offers a handle for accessories, as its model describes it: a name, a
 * position and rotation in the furniture, the zones it belongs to and the furnitures it accepts.
 */
public final class HandleSpec {
  public final String name;
  public final Point3D position = new Point3D();
  public final Quaternion rotation = new Quaternion();
  /** The names of the zones the handle belongs to. */
  public final FlagSet zoneIds = new FlagSet();
  /** True when accessories may be placed only in the handle's own zones. */
  public boolean zoneRestricted;
  /** The ids of the furnitures that may be placed on the handle; empty for any. */
  public final FlagSet ids = new FlagSet();
  public String label;
  public boolean enabled = true;

  public HandleSpec(final String name) {
    this.name = name;
  }
}
