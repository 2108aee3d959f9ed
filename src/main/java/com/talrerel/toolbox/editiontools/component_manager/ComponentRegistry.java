package com.talrerel.toolbox.editiontools.component_manager;

/**
 * The manager of the systems as their factories receive it. Registering goes through the static
 * methods of {@link SplashStateMapping}, e.g. {@code ComponentRegistry.register(factory)}.
 */
public final class ComponentRegistry extends SplashStateMapping {
    ComponentRegistry() {
        super();
    }
}
