package app.assets;

/**
 * A request to load an asset: its file and type, the parameters of its loader (null for the
 * defaults) and whether it may load in the background.
 */
public class AssetRequest extends AssetReference {
    public final Object params;
    public final boolean async;

    public AssetRequest(final String fileName, final Object params, final Class type, final boolean async) {
        super(fileName, type);
        this.params = params;
        this.async = async;
    }
}
