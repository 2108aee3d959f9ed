package assets;

import requests.AssetRequest;

/**
 * Loads and unloads assets by request.
 */
public interface AssetProvider {
    /** The asset of request, loaded now if it isn't yet. */
    Asset load(AssetRequest request);

    /** Drops one reference to the asset of request. */
    void unload(AssetRequest request);

    /** Moves asynchronous loading on. */
    void update();
}
