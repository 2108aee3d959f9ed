package app.bounds;

import app.collections.FlagSet;
import app.math.Point3D;

/**
 * Collects the world points of the scene's items into one box. Points wait in {@link #flags} until
 * {@link #flush(FlagSet)} folds them into {@link #bounds}.
 */
public final class SceneCollector {
    /** The world points added and not yet folded into the box. */
    public final FlagSet flags = new FlagSet();
    /** The box around every point flushed so far. */
    public final BoundsAccumulator bounds = new BoundsAccumulator();

    /** Folds the points of pending into the box, and empties pending. */
    public void flush(final FlagSet pending) {
        for (int i = 0; i < pending.size; i++) {
            bounds.include((Point3D) pending.items[i]);
        }
        pending.clear();
    }
}
