package app.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The steps of the 3D view's life, each a signal that the engine's parts listen to.
 */
public final class LifecycleEvents {
    public static final Signal CREATE = new Signal();
    public static final Signal RESIZE = new Signal();
    public static final Signal RENDER = new Signal();
    public static final Signal PAUSE = new Signal();
    public static final Signal RESUME = new Signal();
    public static final Signal DISPOSE = new Signal();

    private LifecycleEvents() {
    }

    /** Told each time its signal is sent, with what was sent (null for a plain signal). */
    public interface Listener {
        void on(Object event);
    }

    /**
     * A signal with its listeners; listeners may be added or removed while it is sent.
     */
    public static final class Signal {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

        public void add(final Listener listener) {
            listeners.add(listener);
        }

        public void remove(final Listener listener) {
            listeners.remove(listener);
        }

        /** Sends the signal with no event. */
        public void fire() {
            dispatch(null);
        }

        /** Sends event to every listener, in the order they were added. */
        public void dispatch(final Object event) {
            for (final Listener listener : listeners) {
                listener.on(event);
            }
        }
    }
}
