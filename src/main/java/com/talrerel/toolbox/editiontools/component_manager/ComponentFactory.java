package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Creates the system registered under a type id, the first time it is needed.
 */
public interface ComponentFactory {
    ReportOptions create(SplashStateMapping manager);
}
