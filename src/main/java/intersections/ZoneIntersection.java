package intersections;

/** Where a picking ray met an object: the distance along the ray and the zone of the object hit. */
public final class ZoneIntersection {
  public final float distance;
  /** The zone hit; empty when the object has no zones. */
  public final String zoneId;

  public ZoneIntersection(final float distance, final String zoneId) {
    this.distance = distance;
    this.zoneId = zoneId == null ? "" : zoneId;
  }
}
