package app.search;

/**
 * DirectSendDefaults casts this type to SenderControllerImpl, so implementers must also be one.
 */
public interface ProjectSearchScreen extends ScreenController {
    /** The id of the configuration being sent alone, or null. */
    Long activeConfigurationId();

    /** Whether a whole project is being sent. */
    boolean activeProject();

    /** Whether several items are being sent. */
    boolean getSendingEnabled();
}
