package shade;

import assets.Asset;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * A loaded shade: the materials it applies to the parts of a furniture, each under its id, and what
 * must be freed with them (the textures of a shade read from a model file).
 */
public class ShadeAsset implements Asset {
  public final Array<Material> materials = new Array<>();
  /** Freed with the shade; may be null. */
  private final Disposable owned;

  public ShadeAsset(final Iterable<Material> materials, final Disposable owned) {
    for (final Material material : materials) {
      this.materials.add(material);
    }
    this.owned = owned;
  }

  /** The material whose id is id; null when the shade has none. */
  public Material get(final String id) {
    for (final Material material : materials) {
      if (material.id.equals(id)) {
        return material;
      }
    }
    return null;
  }

  @Override
  public void dispose() {
    materials.clear();
    if (owned != null) {
      owned.dispose();
    }
  }
}
