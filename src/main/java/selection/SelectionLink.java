package selection;

import app.room.RoomObj;

/**
 * Ties a selected object to the parent it was picked under and to the anchor (marker) it sits on.
 * The three fields are cleared when the link is dropped.
 */
public final class SelectionLink {
  public Object anchor;
  public RoomObj parent;
  public RoomObj object;

  public SelectionLink(final RoomObj object, final RoomObj parent, final Object anchor) {
    this.object = object;
    this.parent = parent;
    this.anchor = anchor;
  }
}
