package mesh;

import app.math.Point3D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector4;
import textures.TextureTemplate;

/**
 * The data of a quad mesh: four corners (in order around the quad), their texture coordinates,
 * one normal, and how it is coloured: plainly, or with a texture template.
 */
public final class MeshData {
  public final Point3D normal = new Point3D(0.0f, 1.0f, 0.0f);
  public final Point3D[] vertices = new Point3D[4];
  public final Vector2[] uvs = new Vector2[4];
  public boolean hasTextureCoordinates;
  /** Null for a plain colour. */
  public TextureTemplate template;
  /** True while the mesh has no texture and shows its plain colour. */
  public boolean plainColor = true;
  /** Scales the texture coordinates (x, y) and offsets them (z); w scales the whole transform. */
  public final Vector4 textureScale = new Vector4(1.0f, 1.0f, 1.0f, 1.0f);
  public float transformScale = 1.0f;
}
