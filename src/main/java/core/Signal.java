package core;

import app.events.Listener;
import java.util.ArrayList;
import java.util.List;

/**
 * An event that listeners register with; each dispatch hands the message to every listener, in the
 * order they registered.
 */
public final class Signal {
  private final List<Listener> listeners = new ArrayList<>();

  public void register(final Listener listener) {
    listeners.add(listener);
  }

  /** Same as {@link #register(Listener)}. */
  public void subscribe(final Listener listener) {
    register(listener);
  }

  public void unregister(final Listener listener) {
    listeners.remove(listener);
  }

  public boolean hasListeners() {
    return !listeners.isEmpty();
  }

  public void dispatch(final Object message) {
    // A copy, so a listener may register or unregister while the message goes out.
    for (final Listener listener : new ArrayList<>(listeners)) {
      listener.onUpdate(message);
    }
  }

  /** Same as {@link #dispatch(Object)}. */
  public void emit(final Object message) {
    dispatch(message);
  }

  public void clear() {
    listeners.clear();
  }
}
