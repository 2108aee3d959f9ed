/*
 * Sums progress increments and reports the running amount against a known total.
 */
package app.configsync;

public final class ProgressAccumulator implements ProgressListener {
    
    public final LongPairCallback listener;
    
    public long total;
    
    public long transferred;
    
    public ProgressAccumulator(LongPairCallback listener) {
        this.listener = listener;
    }

    @Override 
    public final void onProgress(long amount) {
        long done = this.transferred + amount;
        this.transferred = done;
        long total = this.total;
        // With total at zero, progress still accumulates but nothing is reported; total 1000,
        // transferred 200, amount 300 reports (1000, 500).
        if (total > 0) {
            this.listener.onPair(total, done);
        }
    }
}
