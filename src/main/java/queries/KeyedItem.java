package queries;

/**
 * An item of a query result with the key it is grouped under.
 */
public class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
