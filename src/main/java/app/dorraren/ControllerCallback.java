/*
 * One callback object for a ChooserPresenter that serves as an Rx error consumer, a value callback
 * and a runnable action, with a kind fixed at construction. In call and in accept every kind
 * branch does the same work: call opens the given Project through the presenter's controller, and
 * accept passes the Throwable to the presenter's handleError. run ignores kind and hides the room
 * configuration of the project in the controller's selection.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.ConfigurationStore;
import app.listeners.HideConfigurationAction;
import app.operations.ActionCallable;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerCallback implements io.reactivex.rxjava3.functions.Consumer, HideConfigurationAction, ActionCallable {
    /**
     * Branch selector; since the branches all match, any int value gives the same behaviour.
     */
    public final int kind;

    public final ChooserPresenter owner;

    /**
     * The value must be a non-null Project: another type fails the cast and null fails the
     * parameter check before the project is opened.
     */
    @Override
    public void call(Object value) {
        int kind = this.kind;
        ChooserPresenter owner = this.owner;
        switch(kind) {
            case 0: {
                Project savedProject = (Project) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(savedProject, "savedProject");
                ChooserPresenter.getController(owner).openProject(savedProject);
                return;
            }
            default: {
                Project savedProject = (Project) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(savedProject, "savedProject");
                ChooserPresenter.getController(owner).openProject(savedProject);
                return;
            }
        }
    }

    /**
     * Reads owner.controller.selection at run time, so it acts on whatever project is selected
     * when the action runs, not when it was built.
     */
    @Override
    public void run() {
        ChooserPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "$this_controllerOp");
        ConfigurationSelection selection = owner.controller.selection;
        selection.project.hideRoomConfiguration();
    }

    /**
     * The value must be a non-null Throwable; all three branches forward it unchanged to
     * handleError.
     */
    @Override
    public void accept(Object value) {
        int kind = this.kind;
        ChooserPresenter owner = this.owner;
        switch(kind) {
            case 0: {
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                owner.handleError(throwable);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                owner.handleError(throwable);
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                owner.handleError(throwable);
                return;
            }
        }
    }

    /**
     * Note the argument order, owner first and kind second, is the reverse of the field order.
     */
    public ControllerCallback(ChooserPresenter owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
