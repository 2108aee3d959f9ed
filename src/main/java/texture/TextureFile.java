package texture;

/** A texture file of a material: its name, and the path it is loaded from. */
public final class TextureFile {
  public final String name;
  public final String path;

  public TextureFile(final String name, final String path) {
    this.name = name;
    this.path = path;
  }
}
