package app.command;

/**
 * One target: an id resolved under a furniture and, optionally, one texture name.
 */
public final class TextureTarget {
  public final String texture;
  public final long id;

  public TextureTarget(String t, long i) {
    // A null texture means that no single texture is targeted
    this.id = i;
    this.texture = t;
  }

  public static long getId(TextureTarget target) {
    return target.id;
  }

  public static String getTexture(TextureTarget target) {
    return target.texture;
  }
}
