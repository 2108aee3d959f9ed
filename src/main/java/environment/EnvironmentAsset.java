package environment;

import app.math.Point3D;
import assets.Asset;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import texture.TextureAsset;

/**
 * A loaded lighting environment: point and directional lights, and the image-based light (three
 * irradiance matrices, one a colour channel, and up to three pre-filtered environment maps of
 * growing roughness, each with a horizontal offset and an intensity).
 */
public class EnvironmentAsset implements Asset {
  /** A point light; with followCamera its position is relative to the camera. */
  public static final class PointLight {
    public final Point3D color = new Point3D(1.0f, 1.0f, 1.0f);
    public final Point3D position = new Point3D();
    public boolean followCamera;
  }

  /** A directional light; with followCamera it shines from the camera. */
  public static final class DirectionalLight {
    public final Point3D color = new Point3D(1.0f, 1.0f, 1.0f);
    public final Point3D direction = new Point3D(0.0f, -1.0f, 0.0f);
    public boolean followCamera;
  }

  /** One pre-filtered environment map. */
  public static final class EnvironmentMap {
    /** The image file, relative to the environment file. */
    public final String path;
    public final float offset;
    public final float coeff;
    /** Set when the environment is loaded; null before. */
    public TextureAsset texture;

    public EnvironmentMap(final String path, final float offset, final float coeff) {
      this.path = path;
      this.offset = offset;
      this.coeff = coeff;
    }
  }

  public final Array<PointLight> pointLights = new Array<>();
  public final Array<DirectionalLight> directionalLights = new Array<>();
  /** E = nᵀMn with n = (normal, 1), for red, green and blue. */
  public final Matrix4[] diffuseSH = {new Matrix4(new float[16]), new Matrix4(new float[16]), new Matrix4(new float[16])};
  public final Array<EnvironmentMap> maps = new Array<>();

  /** The environment maps' textures are assets of their own, unloaded by the manager. */
  @Override
  public void dispose() {
    for (final EnvironmentMap map : maps) {
      map.texture = null;
    }
  }
}
