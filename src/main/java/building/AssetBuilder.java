package building;

import assets.Asset;

/**
 * Builds an asset from the data a custom reader read.
 */
public interface AssetBuilder {
    /**
     * The asset of data; callback is handed what the build loads on the way (the manager that
     * keeps it).
     */
    Asset build(Object data, Object callback);
}
