package focus;

import app.room.RoomObj;
import poi.PoiObject;
import poi.PoiState;

/** What picking has focused while focusing is active: a point of interest, and the room picked. */
public final class FocusState {
  public boolean active = true;
  public PoiObject focusedPoi;
  public RoomObj focusedRoom;

  /** Drops both focuses; a focused point shows as visible again. */
  public void reset() {
    if (focusedPoi != null && focusedPoi.poiState == PoiState.POI_FOCUS) {
      focusedPoi.setPoiState(PoiState.POI_VISIBLE);
    }
    focusedPoi = null;
    focusedRoom = null;
  }

  public void focusRoom(final RoomObj room) {
    focusedRoom = room;
  }
}
