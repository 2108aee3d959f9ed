/*
 * Moves POI focus when a pick ticket arrives. While the shared FocusState is active, each
 * intersected PoiObject not already focused becomes the focused POI. POIs under its root's root
 * that are not visible and pass SelectionOp(1) are then made visible, and a snapshot is emitted on
 * poiEvents. A POI that is already focused instead fires false to SelectionHandler's listeners.
 * Afterwards an empty ticket resets the state. The method always returns false.
 */
package app.picking;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;

import java.util.Iterator;

import app.events.Filter;
import app.selection2.SelectionOp;
import app.observable.PublishSubject;
import app.room.RoomObj;

import poi.PoiObject;
import poi.PoiState;
import poi.TweenTarget;

import flags.FeatureFlags;

import focus.FocusState;

public final class PoiFocusHandler implements Filter {
  public static final PublishSubject poiEvents = new PublishSubject();
  public final FocusState state;

  public PoiFocusHandler(final FocusState state) {
    this.state = state;
  }

  @Override
  public boolean accept(final Object event) {
    final Referencer.Ticket ticket = (Referencer.Ticket) event;
    if (state.active) {
      for (BasicObj simpleObj : ticket.intersectedSimpleObj()) {
        if (simpleObj instanceof PoiObject) {
          PoiObject poi = (PoiObject) simpleObj;
          if (!state.active) continue;

          if (poi.poiState == PoiState.POI_FOCUS) {
            SelectionHandler.listeners.fire(false);
            continue;
          }
          // Later POIs in the same ticket overwrite this, so the last unfocused POI that was hit
          // ends up in focusedPoi.
          state.focusedPoi = poi;

          poi.setPoiState(PoiState.POI_FOCUS);
          // The other POIs of the same root become visible again
          final Iterator others = poi.getRootParent().getRootParent()
                  .filter(h -> ((PoiObject) h).poiState != PoiState.POI_VISIBLE)
                  .filter(new SelectionOp(1)).iterator();
          while (others.hasNext()) {
            ((PoiObject) others.next()).setPoiState(PoiState.POI_VISIBLE);
          }
          final ObjectSnapshot request = new ObjectSnapshot(poi);
          poiEvents.emit(request);
        }
      }
    }
    if (ticket.isEmpty()) {
      state.reset();
    } else if (!(ticket.object().getIntersectedObj() instanceof TweenTarget)) {
      final RoomObj handle = (RoomObj) ticket.object().getIntersectedObj().getParent();
      // The parent room gets focus only when bit 0x40 of the feature flags is clear and the state
      // is active.
      if ((FeatureFlags.flags & 0x40) != 64) {
        if (state.active) {
          state.focusRoom(handle);
        }
      }
    }
    return false;
  }
}
