package requests;

/** A request for a file asset, with the parameters its loader reads. */
public class ParamAssetRequest extends AssetRequest {
  /** What the loader gets in its LoaderParams; may be null. */
  public final Object params;

  public ParamAssetRequest(final String path, final Class type, final Object params) {
    super(path, type);
    this.params = params;
  }

  @Override
  public ParamAssetRequest withPath(final String path) {
    return new ParamAssetRequest(path, type, params);
  }
}
