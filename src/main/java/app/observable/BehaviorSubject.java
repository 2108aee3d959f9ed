package app.observable;

/**
 * Reactive value with subscription emitting the current value and
 * updating it in the future.
 */
public final class BehaviorSubject extends Subject {
    public Object value;
    public boolean hasValue;

    public BehaviorSubject() {
        // Starts with no value, so new subscribers receive nothing until setValue is called.
        this(null, false);
    }

    // Observable implementation.
    @Override
    public final void onSubscribe(Observer observer) {
        // Provide initial value.
        if (hasValue) observer.onNext(value);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Cleared so a later subscriber gets only onComplete2, not the stale value.
        value = null;
        hasValue = false;
    }

    // Accessors.
    public final void setValue(Object value) {
        this.value = value;
        hasValue = true;
        emit(value);
    }

    // Life cycle.
    public BehaviorSubject(Object value, boolean hasValue) {
        this.hasValue = hasValue;
        this.value = value;
    }
}
