/*
 * Immutable record of a POI's name and of its root parent's roomId; the root parent must be a
 * RoomObj or the cast fails.
 */
package app.picking;

import poi.PoiObject;

public final class ObjectSnapshot {
  public final String name;
  public final long rootId;

  public ObjectSnapshot(final PoiObject model) {
    name = model.getName();
    rootId = ((app.room.RoomObj) model.getRootParent()).roomId;
    model.getPosition();
    model.getRotation();
  }
}
