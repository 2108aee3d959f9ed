package session;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The listeners registered on a navigation controller: the consumers told of each item shown and
 * the receivers bound to it.
 */
public final class CachedSession {
    /**
     * The controller the listeners are registered on.
     */
    public final Object owner;
    public final Set consumers = new LinkedHashSet();
    public final Set receivers = new LinkedHashSet();

    public CachedSession(Object owner) {
        this.owner = owner;
    }
}
