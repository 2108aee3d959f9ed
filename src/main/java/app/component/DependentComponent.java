/*
 * Base for components that draw through the shared render context. Construction looks up the
 * RenderComponent registered under its type id, keeps that component's context and adds itself to
 * its dependents. The lookup must therefore yield a RenderComponent before any subclass is built.
 */
package app.component;

import com.talrerel.toolbox.editiontools.component_manager.OpeningMode;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.graphics.FontLoader;

/**
 * Component which depends on a {@link RenderComponent} instance, and which keeps
 * a reference to its {@link RendererSource}.
 */
public abstract class DependentComponent extends OpeningMode {
    /**
     * Returned by getDependencies; RenderComponent's type id is the only dependency.
     */
    public final static int[] dependencies = new int[] {
            RenderComponent.typeId,
    };
    @SuppressWarnings("WeakerAccess")
    public final FontLoader context;

    public DependentComponent() {
        super();
        final RenderComponent renderComponent;
        // The cast assumes the lookup returns a RenderComponent; a null result fails with a
        // NullPointerException in contextOf on the next line.
        renderComponent = (RenderComponent) SplashStateMapping.get(RenderComponent.typeId);
        context = RenderComponent.contextOf(renderComponent);
        renderComponent.dependents.add(this);
    }

    @Override
    public final int[] getDependencies() {
        return dependencies;
    }
}
