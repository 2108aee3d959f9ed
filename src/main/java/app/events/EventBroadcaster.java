/*
 * Sends one message to a set of Listener objects held in a FlagSet, calling them in the set's
 * index order. The two factory methods also add each new broadcaster or publisher to the
 * process-wide GlobalEvents set. Listeners are added and removed by reference.
 */
package app.events;

import app.collections.FlagSet;

import broadcast.Broadcaster;
import broadcast.Publisher;

import java.util.NoSuchElementException;

public final class EventBroadcaster implements Broadcaster {
  public final FlagSet listeners = new FlagSet();

  /**
   * Adds the new broadcaster to GlobalEvents before returning it, so the shared set holds it from
   * the start.
   */
  public static EventBroadcaster create() {
    final EventBroadcaster broadcaster = new EventBroadcaster();
    GlobalEvents.getListeners().add(broadcaster);
    return broadcaster;
  }

  public static Publisher createPublisher() {
    final Publisher publisher = new Publisher();
    GlobalEvents.getListeners().add(publisher);
    return publisher;
  }

  /**
   * Calls onUpdate on each stored item with the same message; each item must be a Listener, or the
   * cast throws ClassCastException.
   */
  public final void fire(Object message) {
    final FlagSet listeners = this.listeners;
    for (int i = 0; i < listeners.size; i++) {
      // Bounds check of the list's inner iterator
      if (i >= listeners.size) {
        throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
      }
      ((Listener) listeners.items[i]).onUpdate(message);
    }
  }

  public final void addListener(final Listener lto) {
    listeners.add(lto);
  }

  @Override
  public final void clear() {
    listeners.clear();
  }

  public final void removeListener(final Listener lto) {
    listeners.remove(lto);
  }
}
