package app.dorraren;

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
}
