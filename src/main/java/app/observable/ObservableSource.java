/*
 * Source that registers an Observer and returns a Disposable for it.
 */
package app.observable;

public interface ObservableSource {
    Disposable subscribe(Observer observer);
}
