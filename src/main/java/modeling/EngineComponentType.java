package modeling;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id of the engine component. */
public final class EngineComponentType {
    public static final int TYPE = ComponentRegistry.register(null);

    private EngineComponentType() {
    }
}
