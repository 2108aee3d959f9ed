/*
 * Callback receiving keyed results, plus a load by key taking a Continuation.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;

public interface ResultHandler {
    void onResult(Object source, String key, Object result);

    Object load(String key, Continuation continuation);
}
