/*
 * Forwards a pick to the first intersected object that can receive a hit. It scans the ticket's
 * intersected objects, calls onHit on the first HitReceiver, and passes it the intersection of the
 * ticket's primary entry cast to FallbackLayer. It returns true only when such a receiver was
 * found.
 */
package app.picking;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;

import app.component.FallbackLayer;
import app.events.Filter;

import hits.HitReceiver;

public final class PickHandler implements Filter {
  @Override
  public boolean accept(final Object event) {
    final Referencer.Ticket ticket = (Referencer.Ticket) event;
    for (final BasicObj basicObj : ticket.intersectedSimpleObj()) {
      if (basicObj instanceof HitReceiver) {
        final Referencer.Ticket.TicketEntry entry = ticket.object();
        ((HitReceiver) basicObj)
            .onHit(
                (FallbackLayer)
                    entry.getIntersection());
        return true;
      }
    }
    return false;
  }
}
