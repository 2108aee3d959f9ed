package app.timing;

import android.os.SystemClock;

import java.util.Map;

/** When each timed step of a load was reached (ms of elapsed real time), by step. */
public final class TimingRegistry {
    /** The steps reached, with when. */
    public final Map<Object, Long> entries;

    public TimingRegistry(final Map<?, Long> entries) {
        @SuppressWarnings("unchecked")
        final Map<Object, Long> map = (Map<Object, Long>) entries;
        this.entries = map;
    }

    /** Records that the load reached marker now. */
    public synchronized void mark(final Object marker) {
        entries.put(marker, SystemClock.elapsedRealtime());
    }

    /** The time between the steps from and to (ms); 0 when one of them was not reached. */
    public synchronized long elapsedBetween(final Object from, final Object to) {
        final Long start = entries.get(from);
        final Long end = entries.get(to);
        if (start == null || end == null) {
            return 0L;
        }
        return end - start;
    }
}
