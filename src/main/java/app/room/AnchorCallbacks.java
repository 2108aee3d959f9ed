package app.room;

import anchor.Accessory;
import app.functions.Predicate;

/**
 * A test against an anchor; kind 1 accepts the anchor names the anchor is also known by.
 */
public final class AnchorCallbacks implements Predicate {
    public final Accessory anchor;
    public final int kind;

    public AnchorCallbacks(final Accessory anchor, final int kind) {
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        switch (kind) {
            case 1:
                return anchor.contains(input);
            default:
                throw new IllegalStateException("AnchorCallbacks kind " + kind + " is unknown");
        }
    }
}
