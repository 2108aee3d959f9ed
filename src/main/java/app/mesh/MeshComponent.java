/*
 * Base class for a mesh component. Every instance reports the shared mesh type id, holds a
 * material whose colour starts white, and keeps an enabled flag that enable and disable switch.
 */
package app.mesh;

import com.badlogic.gdx.graphics.Color;
import com.talrerel.toolbox.editiontools.component_manager.Component;

/**
 * A mesh an object draws, with its material.
 */
public abstract class MeshComponent implements Component {
    /** How the mesh is drawn. */
    public static final class Material {
        /**
         * This is a copy of white, so changing one material's colour leaves the shared Color.WHITE
         * constant untouched.
         */
        public Color color = new Color(Color.WHITE);
    }

    public final Material material = new Material();
    private boolean enabled = true;

    @Override
    public int getTypeId() {
        return MeshComponentIds.MESH;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
