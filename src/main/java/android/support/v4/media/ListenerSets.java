package android.support.v4.media;

import java.util.HashSet;

/**
 * Two listener sets kept side by side: {@link #first} and {@link #second}.
 */
public final class ListenerSets {
    /**
     * Which owner the sets belong to, as given at construction.
     */
    public final int kind;
    public final Object first = new HashSet();
    public final Object second = new HashSet();

    public ListenerSets(int kind) {
        this.kind = kind;
    }
}
