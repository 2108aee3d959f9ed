package app.search;

/**
 * DirectSendDefaults casts this type to SenderControllerImpl, so implementers must also be one.
 */
public interface ProjectSearchScreen extends ScreenController {}
