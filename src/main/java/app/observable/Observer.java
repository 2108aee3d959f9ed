/*
 * Receiver of emitted values and of a completion signal.
 */
package app.observable;

public interface Observer {
    void onNext(Object value);
    void onComplete2();
}
