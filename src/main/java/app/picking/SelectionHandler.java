/*
 * Static hub for selection notices. Observers are wrapped in adapters and added to a broadcaster
 * that is registered in GlobalEvents. Every ticket accepted here fires TRUE to them, and
 * PoiFocusHandler fires false on the same broadcaster when a focused POI is picked again.
 */
package app.picking;

import adapters.DisposableAdapter;
import adapters.ObserverAdapter;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;

import app.events.EventBroadcaster;
import app.events.Filter;
import app.events.Listener;

import app.selection2.SelectionOp;

import java.util.Objects;

import app.observable.Disposable;
import app.observable.Observer;

public final class SelectionHandler implements Filter {
  public static final EventBroadcaster listeners = EventBroadcaster.create();

  /**
   * Rejects a null observer with NullPointerException before anything is registered.
   */
  private static Disposable registerListener(final Observer observer) {
    Objects.requireNonNull(observer);
    final ObserverAdapter listener = new ObserverAdapter(observer, 1);
    listeners.addListener(listener);
    return new DisposableAdapter(listener, 1);
  }

  public static Disposable createListener(final Observer observer) {
    return registerListener(observer);
  }

  public static void unregister(final Listener observer) {
    unregisterListener(observer);
  }

  private static void unregisterListener(final Listener observer) {
    listeners.removeListener(observer);
  }

  public static final SelectionOp defaultOp = new SelectionOp(8);

  @Override
  public boolean accept(final Object event) {
    final Referencer.Ticket ticket = (Referencer.Ticket) event;
    listeners.fire(Boolean.TRUE);
    return true;
  }
}
