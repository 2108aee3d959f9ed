package o;

import static app.bootstrap.AppController.ServiceLocator;
import app.dorraren.ControllerOperation;
import kotlin.jvm.functions.Function1;

/**
 * Base of the controller-side registries: runs actions against the app's router.
 */
public abstract class ControllerRegistry {
    /**
     * Which registry this is, as given by the subclass.
     */
    public final int kind;

    /**
     * The main controller that the configurator screen attached this registry to (null before).
     */
    public ControllerOperation owner;

    protected ControllerRegistry(int kind) {
        this.kind = kind;
    }

    /**
     * Runs action with the app's router and gives its result.
     */
    public final Object execute(Function1 action) {
        return action.invoke(owner != null ? owner : (ControllerOperation) ServiceLocator.getRouter());
    }

    /**
     * Runs action with the app's router, as {@link #execute} does.
     */
    public final Object dispatch(Function1 action) {
        return execute(action);
    }
}
