/*
 * Callback that receives two long values in a single call.
 */
package app.configsync;

public interface LongPairCallback {
    void onPair(long first, long second);
}
