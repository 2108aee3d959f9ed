package app.observable;

/**
 * Simple {@link Subject} that emits each value to all its subscribed observers
 * (until it's disposed).
 */
public final class PublishSubject extends Subject {
    // Observable implementation.
    @Override
    public final void onSubscribe(final Observer observer) {}
}
