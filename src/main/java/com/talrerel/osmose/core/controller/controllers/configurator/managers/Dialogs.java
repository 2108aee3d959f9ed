package com.talrerel.osmose.core.controller.controllers.configurator.managers;

/**
 * The dialogs of the configurator.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /** The dialogs the configurator can have open. */
    public enum DialogType {
        CAPTURE,
        CONNECTOR,
        LOADING,
        LOADING_WITH_AR_HELP,
        MAXIMUM_CONFIG_REACHED,
        PRICE_DETAILS,
        PROCESSING,
        PROCESSING_CANCELABLE,
        PROJECT_NEEDS_CREATION,
        PROJECT_NEEDS_SAVING,
        PROJECT_SAVED,
        RATING,
        SAVING,
        SCREENSHOT,
        STORE_FEEDBACK,
        WHITE_PAGE_PHOTO
    }
}
