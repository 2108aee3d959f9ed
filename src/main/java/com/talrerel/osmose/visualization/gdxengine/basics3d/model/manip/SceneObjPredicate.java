package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import app.functions.Predicate;
import app.room.Furniture2;
import poi.ObjectHandle;
import poi.PoiState;
import poi.TweenTarget;

/**
 * The tests the focus code runs on scene objects; kind picks which.
 */
public final class SceneObjPredicate implements Predicate {
    public final int kind;

    public SceneObjPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        switch (kind) {
            case 23:
                // A furniture under a root that is not one.
                return input instanceof Furniture2;
            case 24:
                // A marker that is shown, focused or not.
                return input instanceof ObjectHandle && ((ObjectHandle) input).poiState != PoiState.POI_UNVISIBLE;
            default:
                // An object whose point of interest can be faded.
                return input instanceof TweenTarget;
        }
    }
}
