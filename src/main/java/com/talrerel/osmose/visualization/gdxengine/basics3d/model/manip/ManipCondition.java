package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import app.func.Condition;
import app.scene.tree.NodeList;

/**
 * The tests the selection code runs on the nodes of a room tree; kind picks which.
 */
public final class ManipCondition implements Condition {
    public final int kind;

    public ManipCondition(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        // A node whose room shows a model, so that it has bounds to add.
        final NodeList node = (NodeList) input;
        return node.model != null && node.model.model != null;
    }
}
