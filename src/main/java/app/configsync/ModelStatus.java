/*
 * Two model statuses, VALID and NO_MODEL_ERROR, carrying no data.
 */
package app.configsync;

public enum ModelStatus {
    VALID,
    NO_MODEL_ERROR
}
