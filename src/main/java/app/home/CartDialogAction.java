/*
 * Names the cart dialogs; tag passes "CartControllerDialog-" plus the constant name to
 * controller.key.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public enum CartDialogAction {
    DELETE_ALL, DELETE_ONE_ITEM;

    public final String tag(BaseFragment2 controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller.key("CartControllerDialog-" + name());
    }
}
