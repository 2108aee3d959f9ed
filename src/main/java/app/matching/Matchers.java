package app.matching;

import app.functions.ObjectRef;
import app.model.EditableItem;

/**
 * Tests of items against the collections they are looked up in.
 */
public final class Matchers {
    private Matchers() {
    }

    /** True when source holds item. */
    public static boolean matches(final ObjectRef source, final EditableItem item) {
        return source.contains(item);
    }
}
