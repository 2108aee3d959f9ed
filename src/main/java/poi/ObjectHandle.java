package poi;

import anchor.AccessoryList;
import app.math.Point3D;
import app.room.Furniture2;
import app.room.RoomObj;
import markerdata.HandleSpec;

/**
 * A handle of a furniture: a point where an accessory can be added, configured or have its shade
 * changed. It shows as a point of interest and remembers the accessory placed on it.
 */
public class ObjectHandle extends TweenTarget {
  /** What picking this handle shows besides its mode. */
  public static final class State {
    /** True when the handle is on a shaded part: picking it changes the shade. */
    public boolean shaded;
  }

  public final HandleSpec spec;
  /** The accessories of the owner that may go on this handle; null for a zone handle. */
  public final AccessoryList accessories;
  /** The furniture whose point this is; null when the owner is not a furniture. */
  public final Furniture2 room;
  /** Where the handle stands when no accessory moved it. */
  public final Point3D defaultPosition = new Point3D();
  public final State state = new State();
  /** The accessory placed on the handle; null when it is free. */
  public RoomObj accessory;
  public AccessoryMode mode = AccessoryMode.ADD_ACCESSORY;
  public boolean enabled = true;
  public boolean locked;
  /** Set when the handle changed and its owner has not yet taken it into account. */
  public boolean changed;

  public ObjectHandle(final HandleSpec spec, final AccessoryList accessories, final RoomObj owner) {
    super(owner);
    this.spec = spec;
    this.accessories = accessories;
    this.room = owner instanceof Furniture2 ? (Furniture2) owner : null;
    this.enabled = spec.enabled;
    setName(spec.name);
    defaultPosition.set(spec.position);
    setPosition(spec.position, false);
    setRotation(spec.rotation);
  }

  /** A handle of the zone zoneName of owner, placed later at a free spot of the zone. */
  public ObjectHandle(final RoomObj owner, final String zoneName) {
    this(zoneSpec(zoneName), null, owner);
  }

  private static HandleSpec zoneSpec(final String zoneName) {
    final HandleSpec spec = new HandleSpec(zoneName);
    spec.zoneIds.add(zoneName);
    spec.zoneRestricted = true;
    return spec;
  }

  /** The room object the handle belongs to (its owner), or null once detached. */
  @Override
  public RoomObj getParent() {
    final com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj parent = super.getParent();
    return parent instanceof RoomObj ? (RoomObj) parent : null;
  }

  /** The room object at the top of the handle's tree (the owner's root), or null once detached. */
  @Override
  public RoomObj getRootParent() {
    final com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj root = super.getRootParent();
    return root instanceof RoomObj ? (RoomObj) root : null;
  }

  public void setMode(final AccessoryMode mode) {
    if (this.mode != mode) {
      this.mode = mode;
      changed = true;
    }
  }

  public boolean hasAccessory() {
    return accessory != null;
  }

  public boolean hasRoom() {
    return room != null;
  }

  /** True when the handle may be used: enabled and not locked. */
  public boolean isEditable() {
    return enabled && !locked;
  }

  /** True once the handle left its owner. */
  public boolean isDetached() {
    return getParent() == null;
  }

  /** Places the handle again after its owner moved: where its accessory is, else at its default place. */
  public void update() {
    setPosition(accessory == null ? defaultPosition : getPosition(), false);
    changed = true;
  }

  /** Frees the handle: no accessory, back at its default position, offering to add one. */
  public void reset() {
    accessory = null;
    setPosition(defaultPosition, false);
    mode = AccessoryMode.ADD_ACCESSORY;
    enabled = spec.enabled;
    setPoiState(PoiState.POI_VISIBLE);
    changed = true;
  }
}
