package custom;

import building.AssetBuilder;
import com.badlogic.gdx.utils.JsonReader;
import requests.CustomAssetRequest;

/**
 * Reads the data of a custom asset from its request, for its builder: a text is read as JSON, any
 * other data is taken as it is.
 */
public class CustomAssetReader {
  /** Builds the asset from what {@link #read} gives. */
  public final AssetBuilder builder;

  public CustomAssetReader(final AssetBuilder builder) {
    this.builder = builder;
  }

  /** The data of request; null when it carries none. */
  public Object read(final CustomAssetRequest request) {
    final Object data = request.customData;
    if (data instanceof String) {
      return new JsonReader().parse((String) data);
    }
    return data;
  }
}
