package furniture;

import java.util.Map;

/**
 * The message of a furniture transform in the 3D view: the new pose of each moved furniture
 * (a NodeWrapper), keyed by its instance id.
 */
public final class FurnitureTransformResult {
    public final Map transformationsMap;

    public FurnitureTransformResult(final Map transformationsMap) {
        this.transformationsMap = transformationsMap;
    }
}
