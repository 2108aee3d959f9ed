package marker;

import app.room.RoomObj;
import markerdata.MarkerSpec;
import poi.TweenTarget;

/** A marker of a furniture: a point of interest at a place its model names, with no accessory. */
public final class ObjectMarker extends TweenTarget {
  public final MarkerSpec spec;

  public ObjectMarker(final MarkerSpec spec, final RoomObj owner) {
    super(owner);
    this.spec = spec;
    setName(spec.name);
    setPosition(spec.position, false);
  }
}
