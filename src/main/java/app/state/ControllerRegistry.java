package app.state;

import app.controller.BaseController;

/**
 * Base of the configurator's sub-controllers that are known by their kind: they run their actions
 * against the main controller that owns them, as every {@link BaseController} does.
 */
public abstract class ControllerRegistry extends BaseController {
    /** Which sub-controller this is, as given by the subclass. */
    public final int kind;

    protected ControllerRegistry(int kind) {
        this.kind = kind;
    }
}
