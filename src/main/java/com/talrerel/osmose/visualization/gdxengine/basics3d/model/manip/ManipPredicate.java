package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import app.functions.Predicate;
import app.room.Furniture2;

/**
 * The tests the scene update runs on furniture while it looks for the one to focus; kind picks
 * which.
 */
public final class ManipPredicate implements Predicate {
    public final int kind;

    public ManipPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        if (!(input instanceof Furniture2)) {
            return false;
        }
        final Furniture2 furniture = (Furniture2) input;
        switch (kind) {
            case 25:
                // Under the selected root: a furniture still in the configuration.
                return !furniture.deleted;
            default:
                // Anywhere in the scene: a furniture still in it that the user may pick.
                return !furniture.deleted && !furniture.locked && furniture.selectable;
        }
    }
}
