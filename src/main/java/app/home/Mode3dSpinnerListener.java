package app.home;

import android.view.View;
import android.widget.AdapterView;

import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

import java.util.Objects;

/**
 * Listens to the user chosen mode and stores it in the app settings.
 */
public final class Mode3dSpinnerListener implements AdapterView.OnItemSelectedListener {
    /** The 3d mode allowed (AR or not) */
    public final boolean arMode;
    /** The controller showing the spinner. */
    public final SettingsController controller;

    /**
     * Initializes an instance of this listener.
     *
     * @param controller The controller showing the spinner.
     * @param arMode {@code true} to show the AR selection option.
     */
    public Mode3dSpinnerListener (final SettingsController controller, final boolean arMode) {
        this.arMode = arMode;
        this.controller = controller;
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
        final Mode3d mode;
        // Position 0 is the server default. Position 1 is AR when arMode is set, otherwise the
        // viewer. Position 2 is the viewer. Any other position falls back to the server default.
        switch (position) {
            case 0: {
                mode = Mode3d.SERVER_DEFAULT;
                break;
            }
            case 1: {
                if (this.arMode) {
                    mode = Mode3d.AR;
                } else {
                    mode = Mode3d.VIEWER;
                }
                break;
            }
            case 2: {
                mode = Mode3d.VIEWER;
                break;
            }
            default: {
                mode = Mode3d.SERVER_DEFAULT;
                break;
            }
        }
        final BaseActivity activity = Objects.requireNonNull(this.controller.activity);
        // The mode is stored by its server value under VISUALIZATION_MODE. The activity must be
        // attached.
        AppSettingsStore.putString(activity, "VISUALIZATION_MODE", mode.serverValue());
    }

    @Override
    public void onNothingSelected (AdapterView<?> parent) {
        // Do nothing.
    }
}
