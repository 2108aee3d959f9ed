package factories;

import com.talrerel.toolbox.editiontools.component_manager.ComponentFactory;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.compare.DimensionComponent;

/**
 * The factory registered for a component system, chosen by its kind.
 * Kind 7: the dimension system (DimensionComponent).
 */
public final class IndexedFactory implements ComponentFactory {
    public final int kind;

    public IndexedFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public ReportOptions create(final SplashStateMapping manager) {
        if (kind == 7) {
            return DimensionComponent.newComponentType(manager);
        }
        throw new IllegalStateException("Unknown factory kind " + kind);
    }
}
