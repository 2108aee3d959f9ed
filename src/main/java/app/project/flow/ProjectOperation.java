package app.project.flow;

/**
 * Project manager operation tokens.
 */
public enum ProjectOperation {
    /**
     * These keys are passed to the registry's replace together with the task to run.
     */
    REMOVE,
    CREATE_PROJECT,
    SAVE_PROJECT,
    SAVE_PROJECT_INFO,
    SAVE_BASE_CAPTURE
}
