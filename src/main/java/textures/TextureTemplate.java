package textures;

import com.badlogic.gdx.graphics.Texture;

/**
 * A texture as a mesh uses it: the texture, the texture-coordinate set it reads (0 for the first)
 * and the transform of those coordinates (scale, then offset).
 */
public final class TextureTemplate {
  public final Texture texture;
  public final int uvIndex;
  public float scaleU = 1.0f;
  public float scaleV = 1.0f;
  public float offsetU;
  public float offsetV;

  public TextureTemplate(final Texture texture, final int uvIndex) {
    this.texture = texture;
    this.uvIndex = uvIndex;
  }

  public void setTransform(final float scaleU, final float scaleV, final float offsetU, final float offsetV) {
    this.scaleU = scaleU;
    this.scaleV = scaleV;
    this.offsetU = offsetU;
    this.offsetV = offsetV;
  }

  /** The coordinate u as the texture reads it. */
  public float transformU(final float u) {
    return u * scaleU + offsetU;
  }

  /** The coordinate v as the texture reads it. */
  public float transformV(final float v) {
    return v * scaleV + offsetV;
  }
}
