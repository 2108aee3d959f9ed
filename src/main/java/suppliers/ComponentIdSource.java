package suppliers;

import com.talrerel.toolbox.editiontools.component_manager.ComponentFactory;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import component.binding.BindingComponent;

/**
 * Factory registered for a component type id; it builds the system of that type the first time it
 * is asked for.
 */
public final class ComponentIdSource implements ComponentFactory {
    /** The kind of system built; the binding component registers itself with kind 8. */
    public final int kind;

    public ComponentIdSource(final int kind) {
        this.kind = kind;
    }

    @Override
    public ReportOptions create(final SplashStateMapping manager) {
        return new BindingComponent();
    }
}
