package requests;

import app.collections.FlagSet;

/**
 * A request for an asset built in memory from described elements (meshes or materials); the path
 * names it in the manager.
 */
public class GeneratedAssetRequest extends AssetRequest {
  public final FlagSet elements;

  public GeneratedAssetRequest(final String path, final Class type, final FlagSet elements) {
    super(path, type);
    this.elements = elements;
  }

  @Override
  public GeneratedAssetRequest withPath(final String path) {
    return new GeneratedAssetRequest(path, type, elements);
  }
}
