package params;

import java.io.InputStream;

/**
 * Parameters of a raw asset load. When stream is set, the asset is read from it instead of from
 * its file.
 */
public final class RawAssetParameters extends LoadParameters {
    /** The kind of raw content requested; 0 is the content as stored. */
    public final int kind;

    public InputStream stream;

    public RawAssetParameters(final int kind) {
        this.kind = kind;
    }
}
