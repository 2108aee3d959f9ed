package com.talrerel.toolbox.editiontools.component_manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Something that keeps components by type id, under a parent. Systems create components for it.
 */
public class Companion {
    public final Companion parent;
    public final List<Companion> children = new ArrayList<>();
    /** Components by type id, in the order they were added. */
    private final Map<Integer, Object> components = new LinkedHashMap<>();
    private boolean destroyed;

    public Companion(final Companion parent) {
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    /** The component kept under type, or null. */
    public Object getComponent(final int type) {
        return components.get(type);
    }

    /** The component kept under type; throws IllegalStateException when there is none. */
    public Object requireComponent(final int type) {
        final Object component = components.get(type);
        if (component == null) {
            throw new IllegalStateException("No component of type " + type + " on " + this);
        }
        return component;
    }

    public boolean hasComponent(final int type) {
        return components.containsKey(type);
    }

    /** Keeps component under its type, replacing (and releasing) the one kept there before. */
    public void addNewComponent(final Component component) {
        put(component.getType(), component);
    }

    /**
     * Has the system registered under the configuration's type id create the component, and keeps
     * it under that type id.
     *
     * @return the component, or null when the system created none
     */
    public Object addComponent(final ScriptConfiguration configuration) {
        final ReportOptions system = SplashStateMapping.get(configuration.typeId);
        if (system == null) {
            throw new IllegalArgumentException("No system registered for type " + configuration.typeId);
        }
        final Object component = system.createController(this, configuration);
        if (component instanceof Component) {
            addNewComponent((Component) component);
        } else if (component != null) {
            put(configuration.typeId, component);
        }
        return component;
    }

    /** Keeps component under type and tells it so; the one kept there before is released. */
    protected void put(final int type, final Object component) {
        final Object previous = components.put(type, component);
        if (previous != null && previous != component) {
            release(type, previous);
        }
        if (component instanceof ComponentInstance && previous != component) {
            ((ComponentInstance) component).onAttach();
        }
    }

    /** Removes and releases the component kept under type; nothing happens when there is none. */
    public void removeComponent(final int type) {
        final Object component = components.remove(type);
        if (component != null) {
            release(type, component);
        }
    }

    /** Removes and releases every component, in the order they were added. */
    public void removeAllComponents() {
        final List<Map.Entry<Integer, Object>> entries = new ArrayList<>(components.entrySet());
        components.clear();
        for (final Map.Entry<Integer, Object> entry : entries) {
            release(entry.getKey(), entry.getValue());
        }
    }

    /** Destroys the children, removes every component and leaves the parent. Idempotent. */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        for (final Companion child : new ArrayList<>(children)) {
            child.destroy();
        }
        removeAllComponents();
        if (parent != null) {
            parent.children.remove(this);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private static void release(final int type, final Object component) {
        if (component instanceof ComponentInstance) {
            ((ComponentInstance) component).onDetach();
            ((ComponentInstance) component).dispose();
        } else if (component instanceof ComponentController) {
            ((ComponentController) component).dispose();
        }
        final ReportOptions system = SplashStateMapping.existing(type);
        if (system != null) {
            system.onRemoved(component);
        }
    }
}
