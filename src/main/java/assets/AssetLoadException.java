package assets;

import requests.AssetRequest;

/**
 * An asset could not be loaded. The reason is {@link #LOAD_FAILED} when reading or building it
 * failed, {@link #NOT_LOADED} when it is not (or can't be) in the manager.
 */
public class AssetLoadException extends RuntimeException {
    public static final int LOAD_FAILED = 0;
    public static final int NOT_LOADED = 1;

    public final AssetRequest request;
    public final int reason;

    public AssetLoadException(final AssetRequest request, final Throwable cause, final int reason) {
        super((reason == LOAD_FAILED ? "Can't load asset " : "Asset not loaded: ") + request.path, cause);
        this.request = request;
        this.reason = reason;
    }
}
