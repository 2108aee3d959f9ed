package app.dorraren;

import app.configuration.selection.ConfigurationStore;
import app.configurator2.ToolboxPresenter;
import app.controller.BaseController;

/**
 * The configurator's toolbox presenter, held as a Java field: the toolbox presenter itself (a
 * sub-controller of the main one) names its shown toolbox type {@code toolbox}, which a Kotlin
 * property may declare over an inherited Java field but not over an inherited Kotlin property.
 */
public abstract class ToolboxHolder extends BaseController {
    /** Which toolbox (catalogue, configuration, recap ...) shows; set by the main controller. */
    public ToolboxPresenter toolbox;

    /**
     * Whether the configurator screen is in session (from startSession to endSession of the main
     * controller): created and saved projects are applied to the configurator only then.
     */
    public boolean active;

    /** The store of the selection on screen (the main controller's configurationStore). */
    public ConfigurationStore selection;

    /** The same store, as the project info saves tell it of the saved project. */
    public ConfigurationStore projects;
}
