package app.subscription;

import app.observable.Observer;
import app.observable.Subscription;

/** Subscriptions of observers to sources that send nothing of their own. */
public final class Subscriptions {
    private Subscriptions() {
    }

    /**
     * The subscription of observer to a source that never sends: nothing reaches the observer,
     * and disposing the subscription lets go of it.
     */
    public static Subscription create(final Observer observer) {
        return new Subscription() {
            private Observer subscriber = observer;

            @Override
            public void dispose() {
                subscriber = null;
            }
        };
    }
}
