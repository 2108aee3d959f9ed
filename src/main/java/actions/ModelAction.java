package actions;

import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;

import components.ComponentIds;
import meshcomponents.MeshComponent;

/**
 * Gives an entity geometry built in code: added to the entity, it has the position system create
 * the entity's {@link components.PositionComponent} from {@link #mesh}. kind 0 is the only kind
 * callers use (a plain mesh).
 */
public final class ModelAction extends ScriptConfiguration {
    public final int kind;
    public final MeshComponent mesh;

    public ModelAction(final int kind, final MeshComponent mesh) {
        super(ComponentIds.POSITION);
        if (kind != 0) {
            throw new IllegalArgumentException("Unsupported model action kind : " + kind);
        }
        this.kind = kind;
        this.mesh = mesh;
    }
}
