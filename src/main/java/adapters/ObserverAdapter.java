package adapters;

import app.events.Listener;
import app.observable.Observer;

/**
 * Hands the events of a broadcaster on to an observer.
 */
public final class ObserverAdapter implements Listener {
    public final Observer observer;
    public final int kind;

    public ObserverAdapter(final Observer observer, final int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onUpdate(final Object object) {
        observer.onNext(object);
    }
}
