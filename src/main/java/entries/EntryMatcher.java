package entries;

import java.util.Map;

/** Finds the map entry of a key. */
public final class EntryMatcher {
    private EntryMatcher() {
    }

    public static boolean matchesKey(Long key, Map.Entry<?, ?> entry) {
        return key.equals(entry.getKey());
    }
}
