package asset;

import com.badlogic.gdx.graphics.g3d.Material;

/**
 * A shade as it is put on a part of a model: the name of the area it comes from and the material
 * attributes it sets.
 */
public class ScriptedArea {
    public final String name;
    public final Material material;

    public ScriptedArea(final String name, final Material material) {
        this.name = name;
        this.material = material;
    }
}
