package info;

import app.room.RoomObj;
import core.Signal;
import events.ControllerEvents;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the points of information of one scene object: its markers. The entries shown change
 * with {@link #show(RoomObj)} and {@link #close()}.
 */
public final class InfoPoiController {
  /** Whether points of information are shown; the message is a Boolean. */
  public static final Signal visibilityChanged = new Signal();

  /** The markers shown, in the order their object lists them. */
  public final List<Object> entries = new ArrayList<>();
  /** Holds, in its b field, the viewer tool that shows the dimensions beside the points. */
  public final android.support.v4.media.session.g toolHolder;
  /** The object whose points are shown; null when none is. */
  public RoomObj shown;
  /** True once the points were cleared and nothing new is shown. */
  public boolean cleared = true;

  public InfoPoiController(final android.support.v4.media.session.g toolHolder) {
    this.toolHolder = toolHolder;
  }

  /** Shows the markers of object; a null object shows nothing. */
  public void show(final RoomObj object) {
    entries.clear();
    shown = object;
    if (object != null) {
      for (final Object marker : object.filterMarkers()) {
        entries.add(marker);
      }
    }
    cleared = false;
    ControllerEvents.updated.dispatch(this);
    visibilityChanged.emit(!entries.isEmpty());
  }

  /** Hides every point. */
  public void close() {
    entries.clear();
    shown = null;
    cleared = true;
    ControllerEvents.updated.dispatch(this);
    visibilityChanged.emit(Boolean.FALSE);
  }
}
