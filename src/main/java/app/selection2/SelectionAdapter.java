/*
 * Lets a VisibilitySelector be passed where a Transform or Condition is expected. apply treats its
 * input as a NodePath and returns SelectionHandler's collected bounds. test treats its input as a
 * NodeList and reports whether it belongs to another model.
 */
package app.selection2;

import app.func.Condition;
import app.func.Transform;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.selection.VisibilitySelector;

public final class SelectionAdapter implements Transform, Condition {
    public final VisibilitySelector context;

    public SelectionAdapter(final VisibilitySelector context) {
        this.context = context;
    }

    @Override
    public Object apply(final Object input) {
        return SelectionHandler.collectForeignBounds(context, (NodePath)input);
    }

    @Override
    public boolean test(final Object input) {
        return SelectionHandler.isForeign(context, (NodeList)input);
    }
}
