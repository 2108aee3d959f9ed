package app.visualization2;

import app.functions.Mapper;
import app.scene.tree.NodePath;

/**
 * Maps each node path of a display's tree to its selection: the path paired with the footprint
 * measured under it (see DimensionDisplay.buildSelectionOf).
 */
public final class SelectionMapper implements Mapper {
    public final DimensionDisplay display;

    public SelectionMapper(final DimensionDisplay display) {
        this.display = display;
    }

    @Override
    public final Object apply(final Object obj) {
        return DimensionDisplay.buildSelectionOf(display, (NodePath) obj);
    }
}
