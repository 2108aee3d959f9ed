package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Helpers on entities.
 */
public final class Entities {
    private Entities() {
    }

    /** Has the system of the configuration's type id create its component for entity. */
    public static Object addComponent(final Entity entity, final ScriptConfiguration configuration) {
        return entity.addComponent(configuration);
    }

    /** Keeps component on entity under its type. */
    public static void addComponent(final Entity entity, final Component component) {
        entity.addNewComponent(component);
    }

    /** Destroys entity with its children and components; a null entity is ignored. */
    public static void destroy(final EntityBase entity) {
        if (entity != null) {
            entity.destroy();
        }
    }
}
