package app.loader;

import app.collections.FlagSet;

/**
 * What a loaded model brings besides its geometry: the transforms of its nodes (Matrix4, first
 * the three of its image-based light), its punctual lights and its directional lights.
 */
public class ModelData {
    /** The node transforms, as Matrix4. */
    public final FlagSet b = new FlagSet();
    /** The punctual lights. */
    public final FlagSet pivots = new FlagSet();
    /** The directional lights. */
    public final FlagSet bounds = new FlagSet();
}
