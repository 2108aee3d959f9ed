package com.talrerel.toolbox.editiontools.component_manager;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import graphics.ResourceSource;

/**
 * A system that renders the components it created, each frame.
 */
public abstract class EditionType extends ReportOptions {
    /** The components this system created and that entities still keep, in creation order. */
    public final Array<Object> components = new Array<>();
    /** The components that draw through this system without being created by it. */
    public final ArrayList<OpeningMode> dependents = new ArrayList<>();

    /** The type ids of the systems that must exist before this one. */
    public int[] getDependencies() {
        return super.getRequiredTypes();
    }

    @Override
    public int[] getRequiredTypes() {
        return getDependencies();
    }

    /** Creates the component of this system for owner, or null for none. */
    public abstract Component create(Companion owner, ScriptConfiguration configuration);

    /** Renders the components, owner giving the resources to draw with. */
    public abstract void render(ResourceSource owner, boolean ignored);

    @Override
    public final Object createController(final Companion owner, final ScriptConfiguration configuration) {
        final Component component = create(owner, configuration);
        if (component != null) {
            components.add(component);
        }
        return component;
    }

    @Override
    protected void onRemoved(final Object component) {
        components.removeValue(component, true);
    }

    /** Disposes the components still held and forgets the dependents. */
    @Override
    public void dispose() {
        for (int i = 0; i < components.size; i++) {
            ((Component) components.items[i]).dispose();
        }
        components.clear();
        dependents.clear();
        super.dispose();
    }
}
