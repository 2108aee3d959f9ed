package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Access to the systems, and helpers on the components of any {@link Companion}.
 */
public final class ComponentManager {
    private ComponentManager() {
    }

    /** The system registered under key, created on first call; null when none is registered. */
    public static Object get(final int key) {
        return SplashStateMapping.get(key);
    }

    /** Has the system of the configuration's type id create its component for owner. */
    public static Object addComponent(final Companion owner, final ScriptConfiguration configuration) {
        return owner.addComponent(configuration);
    }

    /** Keeps component on owner under its type. */
    public static void addComponent(final Companion owner, final Component component) {
        owner.addNewComponent(component);
    }

    /** Same as {@link #addComponent(Companion, Component)}. */
    public static void attach(final Companion owner, final Component component) {
        owner.addNewComponent(component);
    }

    /** Same as {@link #addComponent(Companion, ScriptConfiguration)}. */
    public static Object attach(final Companion owner, final ScriptConfiguration configuration) {
        return owner.addComponent(configuration);
    }

    public static void removeComponent(final Companion owner, final int type) {
        owner.removeComponent(type);
    }

    public static void removeAllComponents(final Companion owner) {
        owner.removeAllComponents();
    }
}
