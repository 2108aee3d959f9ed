/*
 * Checks the store-mode switch of the settings screen within one test. It finds the switch row by
 * its label, asks to turn it on through its listener, and then answers the password dialog the
 * controller opens. submit() types into the dialog's field, presses the positive button and then
 * settles, so the check's result is in place before the assertions. The same dialog serves both
 * tries, so a refused password must leave it open.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Switch;
import androidx.appcompat.app.AlertDialog;
import app.dialogs.InputTextDialogFragment;
import app.home.SettingsController;
import app.home.SettingsDialogAction;
import app.prefs.AppSettingsStore;
import app.search.Screen;
import app.ui.items.Item;
import app.ui.items.SwitchItem;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Store mode: its switch asks for the password, which is the stored login; a wrong one is refused
 * and leaves store mode off, the right one turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreModeTest {
    @Test
    public void storeModeNeedsTheStoredLogin() throws Exception {
        // try-with-resources closes the downloaded catalogue even when an assertion fails.
        try (Catalogue catalogue = Catalogue.download()) {
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            SettingsController controller = (SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY);
            SwitchItem storeMode = null;
            // Keeps the last switch whose label is the store-mode string; if there is none, it
            // stays null and assertNotNull fails.
            for (Item item : controller.getSettingsItems()) {
                if (item instanceof SwitchItem && activity.getString(R.string.store_mode).equals(((SwitchItem) item).label)) {
                    storeMode = (SwitchItem) item;
                }
            }
            assertNotNull(storeMode);
            assertFalse(storeMode.checked);

            // STORE_MODE is still false after the wrong password below, so this request alone does
            // not turn store mode on; it opens the password dialog.
            storeMode.listener.onCheckedChanged(new Switch(activity), true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The dialog is found by the tag that PASSWORD_STORE_MODE gives for this controller.
            InputTextDialogFragment<?> dialog = (InputTextDialogFragment<?>) activity.getSupportFragmentManager()
                .findFragmentByTag(SettingsDialogAction.PASSWORD_STORE_MODE.tag(controller));
            assertNotNull(dialog);
            AlertDialog alert = (AlertDialog) dialog.getDialog();

            submit(alert, "not-the-login");
            assertFalse(AppSettingsStore.getBoolean(activity, "STORE_MODE"));
            // A refusal puts an error on the input layout and keeps the dialog showing for another
            // try.
            assertNotNull(((TextInputLayout) alert.findViewById(R.id.dialog_input_text_inputlayout)).getError());
            assertTrue(alert.isShowing());

            submit(alert, "demo@talrerel.test");
            // The right password sets STORE_MODE and closes the dialog.
            assertTrue(AppSettingsStore.getBoolean(activity, "STORE_MODE"));
            assertFalse(alert.isShowing());
        }
    }

    /**
     * Writes the password into the dialog's edit text and presses the positive button; settling
     * lets the check finish before the caller reads the result.
     */
    private static void submit(AlertDialog alert, String password) throws InterruptedException {
        ((EditText) alert.findViewById(R.id.dialog_input_text_edittext)).setText(password);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
    }
}
