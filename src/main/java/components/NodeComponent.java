package components;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/**
 * Keeps, on an entity, the node that places it in the scene. kind tells what the node places.
 */
public final class NodeComponent implements Component {
    /** Type id of the node component; the entity's owner adds it, no system creates it. */
    public static final int TYPE = SplashStateMapping.registerType(null);

    public final int kind;
    public final Object node;
    private boolean enabled = true;

    public NodeComponent(final int kind, final Object node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public int getTypeId() {
        return TYPE;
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

    @Override
    public void dispose() {
        enabled = false;
    }
}
