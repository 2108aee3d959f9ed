package zones;

import app.bounds.BoundsAccumulator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The zones of a model where accessories may go: each a name and a box in the model. */
public final class ZoneList implements Iterable<ZoneList.Zone> {
  /** One zone. */
  public static final class Zone {
    public final String name;
    public final BoundsAccumulator bounds;

    public Zone(final String name, final BoundsAccumulator bounds) {
      this.name = name;
      this.bounds = bounds;
    }
  }

  private final List<Zone> zones = new ArrayList<>();

  public void add(final Zone zone) {
    zones.add(zone);
  }

  public int size() {
    return zones.size();
  }

  @Override
  public Iterator<Zone> iterator() {
    return zones.iterator();
  }
}
