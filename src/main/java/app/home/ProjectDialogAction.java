/*
 * Names the project dialogs, including EMPTY; tag passes "ProjectControllerDialog-" plus the
 * constant name through controller.key.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public enum ProjectDialogAction {
    DELETE_ALL, DELETE_SINGLE, EMPTY;

    public final String tag(BaseController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller.key("ProjectControllerDialog-" + name());
    }
}
