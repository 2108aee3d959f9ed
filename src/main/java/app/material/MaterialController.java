package app.material;

import com.badlogic.gdx.graphics.g3d.model.MeshPart;

import app.model.ItemController;

/** What drives an item drawn with a material: the mesh part it draws (see {@link MaterialBinding}). */
public interface MaterialController extends ItemController {
    /** The mesh part drawn, or null before the material is bound to one. */
    MeshPart getMeshPart();
}
