package assets;

/**
 * Ids of the engine's shared resources, by which the resource pool hands them out.
 */
public final class AssetIds {
    /** The translucent plane drawn under (or behind) the measured scene. */
    public static final String DIMENSION_PLANE = "dimension_plane";

    private AssetIds() {
    }
}
