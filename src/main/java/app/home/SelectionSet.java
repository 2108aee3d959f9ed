/*
 * Wraps one mutable HashSet of items, created empty with the object.
 */
package app.home;

import java.util.HashSet;

public final class SelectionSet {
    public final HashSet items = new HashSet();
}
