package requests;

/**
 * A request whose asset is built from data the caller gives (customData) instead of a file; the
 * path only names the asset in the manager.
 */
public class CustomAssetRequest extends ParamAssetRequest {
  public final Object customData;

  public CustomAssetRequest(final String path, final Class type, final Object params, final Object customData) {
    super(path, type, params);
    this.customData = customData;
  }

  @Override
  public CustomAssetRequest withPath(final String path) {
    return new CustomAssetRequest(path, type, params, customData);
  }
}
