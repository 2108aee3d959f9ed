/*
 * Serializable description of an object handle. It holds label flags, a child list, the parent's
 * roomId (or -1 when the parent is not a Furniture2), the root's roomId, the enabled flag and a
 * display mode. One constructor builds it from a POI key with an empty child list and SHADE. The
 * other takes the spec label, the handle's own children list and a given mode.
 */
package app.picking;

import java.io.Serializable;
import java.util.List;

import app.room.Furniture2;

import app.collections.FlagSet;

import poi.ObjectHandle;

public final class SerializedObject implements Serializable {
  public final FlagSet label;

  public final List children;

  public final long parentId;

  public final long rootId;

  public final boolean enabled;

  public final DisplayMode mode;

  public SerializedObject(final String poiKey, final ObjectHandle handle) {
    label = new FlagSet(poiKey);
    children = new java.util.ArrayList();
    handle.getName();

    if (handle.getParent() instanceof Furniture2)
      parentId = handle.getParent().roomId;
    else
      parentId = -1L;

    rootId = handle.getRootParent().roomId;
    enabled = handle.spec.enabled;
    handle.getPosition();
    handle.getRotation();
    mode = DisplayMode.SHADE;
  }

  public SerializedObject(final ObjectHandle handle, final DisplayMode mode) {
    label = new FlagSet(handle.spec.label);
    children = handle.children;
    handle.getName();

    if (handle.getParent() instanceof Furniture2)
      parentId = handle.getParent().roomId;
    else
      parentId = -1L;

    rootId = handle.getRootParent().roomId;
    enabled = handle.spec.enabled;
    handle.getPosition();
    handle.getRotation();
    this.mode = mode;
  }
}
