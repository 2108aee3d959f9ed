package parsing;

import app.math.Point3D;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import environment.EnvironmentAsset;

/**
 * Reads an environment file (.env), JSON of the form
 * <pre>
 * { "ponctualLights": [ { "color": [r, g, b], "position": [x, y, z], "followCamera": false } ],
 *   "directionalLights": [ { "color": [r, g, b], "direction": [x, y, z], "followCamera": false } ],
 *   "diffuseSH": [ [16 values, column-major], [16], [16] ],
 *   "environments": [ { "texture": "env_0.jpg", "offset": 0.0, "coeff": 1.0 } ] }
 * </pre>
 * Every member may be left out; at most three environment maps are read.
 */
public final class EnvironmentParser {
  private final JsonReader reader = new JsonReader();

  public EnvironmentAsset parse(final String text) {
    return read(reader.parse(text));
  }

  public EnvironmentAsset read(final JsonValue root) {
    final EnvironmentAsset asset = new EnvironmentAsset();
    final JsonValue points = root.get("ponctualLights");
    if (points != null) {
      for (final JsonValue source : points) {
        final EnvironmentAsset.PointLight light = new EnvironmentAsset.PointLight();
        readPoint(source.get("color"), light.color);
        readPoint(source.get("position"), light.position);
        light.followCamera = source.getBoolean("followCamera", false);
        asset.pointLights.add(light);
      }
    }
    final JsonValue directionals = root.get("directionalLights");
    if (directionals != null) {
      for (final JsonValue source : directionals) {
        final EnvironmentAsset.DirectionalLight light = new EnvironmentAsset.DirectionalLight();
        readPoint(source.get("color"), light.color);
        readPoint(source.get("direction"), light.direction);
        light.followCamera = source.getBoolean("followCamera", false);
        asset.directionalLights.add(light);
      }
    }
    final JsonValue sh = root.get("diffuseSH");
    if (sh != null) {
      for (int i = 0; i < Math.min(3, sh.size); i++) {
        final float[] values = sh.get(i).asFloatArray();
        if (values.length == 16) {
          asset.diffuseSH[i].set(values);
        }
      }
    }
    final JsonValue maps = root.get("environments");
    if (maps != null) {
      for (int i = 0; i < Math.min(3, maps.size); i++) {
        final JsonValue source = maps.get(i);
        asset.maps.add(new EnvironmentAsset.EnvironmentMap(source.getString("texture"),
            source.getFloat("offset", 0.0f), source.getFloat("coeff", 1.0f)));
      }
    }
    return asset;
  }

  private static void readPoint(final JsonValue source, final Point3D target) {
    if (source != null && source.size >= 3) {
      target.set(source.getFloat(0), source.getFloat(1), source.getFloat(2));
    }
  }
}
