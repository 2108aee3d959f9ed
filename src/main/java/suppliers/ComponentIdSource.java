package suppliers;

import com.talrerel.toolbox.editiontools.component_manager.ComponentFactory;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.tasks.ViewerToolComponent;
import component.binding.BindingComponent;

/**
 * Factory registered for a component type id; it builds the system of that type the first time it
 * is asked for.
 */
public final class ComponentIdSource implements ComponentFactory {
    /**
     * The kind of system built: ViewerToolComponent registers itself with kind 1, the binding
     * component with kind 8.
     */
    public final int kind;

    public ComponentIdSource(final int kind) {
        this.kind = kind;
    }

    @Override
    public ReportOptions create(final SplashStateMapping manager) {
        if (kind == 1) {
            return ViewerToolComponent.create((ComponentRegistry) manager);
        }
        return new BindingComponent();
    }
}
