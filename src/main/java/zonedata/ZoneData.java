package zonedata;

import zones.ZoneList;

/** The zone data a zone component holds for its model. */
public final class ZoneData {
  public final ZoneList zones;

  public ZoneData(final ZoneList zones) {
    this.zones = zones;
  }
}
