/*
 * Names the settings dialogs; tag passes "SettingsControllerDialog-" plus the constant name to
 * controller.key, for example "SettingsControllerDialog-LOGOUT".
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public enum SettingsDialogAction {
    DOWNLOAD_ALL, LOGOUT, PASSWORD_STORE_MODE, PASSWORD_UNLOCK, UPDATE;

    public final String tag(BaseController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller.key("SettingsControllerDialog-" + name());
    }
}
