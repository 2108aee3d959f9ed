package functions;

import app.bounds.BoundsAccumulator;
import app.functions.Combiner;
import app.functions.Mapper;
import zones.ZoneList;

/**
 * Functions on the zones of a model; kind picks which. As a mapper, 27 (and any other kind) gives a
 * zone's box; as a combiner, 28 (and any other kind) grows the accumulated box by the next one.
 */
public final class ZoneFunctions implements Mapper, Combiner {
  public final int kind;

  public ZoneFunctions(final int kind) {
    this.kind = kind;
  }

  @Override
  public Object apply(final Object input) {
    return ((ZoneList.Zone) input).bounds;
  }

  @Override
  public Object combine(final Object accumulated, final Object element) {
    return ((BoundsAccumulator) accumulated).extend((BoundsAccumulator) element);
  }
}
