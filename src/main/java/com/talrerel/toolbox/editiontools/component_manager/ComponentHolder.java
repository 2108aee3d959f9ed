package com.talrerel.toolbox.editiontools.component_manager;

/**
 * An object of the scene that keeps components.
 */
public class ComponentHolder extends Companion {
    public ComponentHolder(final Companion parent) {
        super(parent);
    }
}
