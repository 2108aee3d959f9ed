/*
 * A Robolectric test on a landscape tablet configuration opens Settings over a downloaded
 * catalogue and answers the terms of use twice: first with both switches off, then with both on.
 * After each answer it tracks a START event through the app's event tracker. It then compares the
 * size of the analytics instance's logged events and reads whether Crashlytics collection is
 * enabled. answerTerms finds the terms row among the settings controller's items by its button
 * text, fires its listener, and drives the dialog fragment it finds by tag.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import analytics.TrackingEvent;
import app.analytics.EventTrackerKt;
import app.home.SettingsController;
import app.search.Screen;
import app.ui.items.ButtonWithLabelItem;
import app.ui.items.Item;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Analytics and crash reporting: the terms of use (from the settings of a tablet) store the user's
 * two switches; events reach the analytics only while analytics is allowed, and crash reporting is
 * on only while its switch is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class AnalyticsConsentTest {
    @Test
    public void eventsAndCrashReportsFollowTheUsersSwitches() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // Runs the main looper's pending tasks so the settings items exist before the
            // controller is asked for them.
            shadowOf(Looper.getMainLooper()).idle();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());

            answerTerms(activity, false, false);
            // The baseline is taken after the first answer, so only what the START below adds is
            // compared. With analytics off, the count must not move.
            int before = analytics.getLoggedEvents().size();
            EventTrackerKt.eventTracker().track(TrackingEvent.START);
            assertEquals(before, analytics.getLoggedEvents().size());
            assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

            answerTerms(activity, true, true);
            EventTrackerKt.eventTracker().track(TrackingEvent.START);
            // The first START was not logged, so exactly one event above the same baseline means
            // this START reached analytics.
            assertEquals(before + 1, analytics.getLoggedEvents().size());
            assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        }
    }

    /** Opens the terms of use from the settings row, sets both switches and accepts. */
    private static void answerTerms(SettingsActivity activity, boolean analytics, boolean crashes) {
        // The rows are read as items from the controller for SETTINGS_IN_ACTIVITY. The terms row
        // is then clicked through its listener rather than through a laid-out view.
        SettingsController controller = (SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY);
        ButtonWithLabelItem terms = null;
        for (Item item : controller.getSettingsItems()) {
            // The loop goes on after a match, so if several button items carried this text the
            // last one would be used.
            if (item instanceof ButtonWithLabelItem
                && activity.getString(R.string.display_cgu).equals(((ButtonWithLabelItem) item).buttonText)) {
                terms = (ButtonWithLabelItem) item;
            }
        }
        assertNotNull(terms);
        // A new View built on the activity is passed as the clicked view.
        terms.buttonListener.onClick(new View(activity));
        // Idles the looper so the dialog fragment is shown before it is looked up by
        // TERMS_OF_USE_DIALOG.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TERMS_OF_USE_DIALOG");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((SwitchCompat) dialog.findViewById(R.id.terms_of_use_dialog_analytics_switch)).setChecked(analytics);
        ((SwitchCompat) dialog.findViewById(R.id.terms_of_use_dialog_crash_switch)).setChecked(crashes);
        // Accepts with both switches set. The following idle lets the work the click posted run
        // before the caller checks analytics and Crashlytics.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
