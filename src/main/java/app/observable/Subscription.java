package app.observable;

/** What a subscription to an {@link ObservableSource} gives back: disposing it ends it. */
public interface Subscription extends Disposable {
}
