package app.mesh;

import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/**
 * The type id under which an object keeps the mesh it draws.
 */
public final class MeshComponentIds {
    public static final int MESH = SplashStateMapping.registerType(null);

    private MeshComponentIds() {
    }
}
