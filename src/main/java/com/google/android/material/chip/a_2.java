package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

import app.prefs.AppSettingsStore;

/**
 * Stores the state of a switch or check box of the app's settings, chosen by its kind, each time
 * the user changes it.
 * Kind 2: the help's "do not show again" box ("CLOSE_BIG_LOADING").
 * Kind 3: the splash screen's "download everything" switch ("DOWNLOAD_ALL_SWITCH").
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Context context;

    public a_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 2:
                AppSettingsStore.INSTANCE.putBoolean(context, "CLOSE_BIG_LOADING", isChecked);
                break;
            case 3:
                AppSettingsStore.INSTANCE.putBoolean(context, "DOWNLOAD_ALL_SWITCH", isChecked);
                break;
            default:
                throw new IllegalStateException("Unknown switch kind " + kind);
        }
    }
}
