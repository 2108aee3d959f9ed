package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Helpers on the components of a {@link ComponentHolder}, and access to the systems.
 */
public final class Components {
    private Components() {
    }

    /** The system registered under key, created on first call; null when none is registered. */
    public static Object get(final int key) {
        return SplashStateMapping.get(key);
    }

    /** Has the system of the configuration's type id create its component for holder. */
    public static Object add(final ComponentHolder holder, final ScriptConfiguration configuration) {
        return holder.addComponent(configuration);
    }

    /** Keeps component on holder under its type. */
    public static void add(final ComponentHolder holder, final Component component) {
        holder.addNewComponent(component);
    }

    /** Removes and releases the component that holder keeps under type. */
    public static void remove(final ComponentHolder holder, final int type) {
        holder.removeComponent(type);
    }
}
