package broadcast;

/**
 * A source of events recorded in GlobalEvents, so that every one of them can be emptied at once.
 */
public interface Broadcaster {
    /**
     * Drops every registered listener.
     */
    void clear();
}
