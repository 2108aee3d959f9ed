/*
 * Handles a switch change in one of two ways, chosen by the mode fixed at construction. Mode 0
 * updates the chooser settings' mode. Any other mode stores the checked state as a boolean
 * setting.
 */
package app.chooser;

import android.content.Context;
import android.widget.CompoundButton;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;

import static app.bootstrap.AppController.ServiceLocator;
import app.prefs.AppSettingsStore;
import app.dorraren.ControllerOperation;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public ToggleSwitchListener(final int i) {
        mode = i;
    }
    @Override
    public final void onCheckedChanged(final CompoundButton toggleSwitch,
                                       final boolean isChecked) {
        switch (mode) {
            case 0: {
                final ControllerOperation c = (ControllerOperation) ServiceLocator.getRouter();
                // ApplyModeKt.modeFor maps the checked state to the mode value that is set on the
                // router's chooser settings.
                c.getChooserSettings().setMode(ApplyModeKt.modeFor(isChecked));
                break;
            }
            default: {
                // The switch's own context is used to reach the settings store, so the listener
                // holds no context of its own.
                final Context context = toggleSwitch.getContext();
                AppSettingsStore.putBoolean(
                        context,
                        "NEVER_DISPLAY_AUTO_HELP_IN_AR",
                        isChecked);
                break;
            }
        }
    }
}
