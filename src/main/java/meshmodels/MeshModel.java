package meshmodels;

import com.badlogic.gdx.graphics.Texture;
import mesh.MeshData;
import textures.TextureProvider;

/** A named model made of one mesh built in code. */
public final class MeshModel implements TextureProvider {
  public final String name;
  public final MeshData mesh;

  public MeshModel(final String name, final MeshData mesh) {
    this.name = name;
    this.mesh = mesh;
  }

  /** The mesh's texture, whatever the name, when it has one; null otherwise. */
  @Override
  public Texture getTexture(final String name) {
    return mesh.template == null ? null : mesh.template.texture;
  }
}
