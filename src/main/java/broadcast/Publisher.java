package broadcast;

import app.collections.FlagSet;

/**
 * A broadcaster made by EventBroadcaster.createPublisher and recorded in GlobalEvents with the
 * others.
 */
public final class Publisher implements Broadcaster {
    public final FlagSet listeners = new FlagSet();

    @Override
    public void clear() {
        listeners.clear();
    }
}
