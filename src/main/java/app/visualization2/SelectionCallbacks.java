package app.visualization2;

import callbacks.Callback;
import app.functions.Mapper;

import app.collection.Pair;
import app.scene.tree.NodePath;

/**
 * apply sends a NodePath to DimensionDisplay.lookupNode and call sends a Pair to alignStatic;
 * other input types fail the cast.
 */
public final class SelectionCallbacks implements Mapper, Callback {
    public final DimensionDisplay controller;

    public SelectionCallbacks(final DimensionDisplay dimensionDisplay) {
        this.controller = dimensionDisplay;
    }

    @Override
    public final Object apply(final Object obj) {
        return DimensionDisplay.lookupNode(this.controller, (NodePath) obj);
    }

    @Override
    public final void call(final Object obj) {
        DimensionDisplay.alignStatic(this.controller, (Pair) obj);
    }
}
