/*
 * Robolectric tests at a 411x891dp screen run the catalogue update from Settings. The online test
 * signs in, accepts the terms so the first download runs against the Splash's server, and then
 * edits that server's catalogue. The offline test starts from a catalogue that Catalogue.download
 * has already fetched. Both go through synchronizeFromSettings, hand the intent it returns to the
 * splash, and then count rows in the local furnitures table with SQL.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings' "Update catalog", then Synchronize: online, what changed on the server since the
 * download comes in and removed objects go; offline, the app says a connection is required and opens
 * home on its cache. Settings shows the date of the last download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UpdateTest {
    @Test
    public void theUpdateBringsARaisedPriceAndDeletesARemovedFurniture() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "demo1234");
            splash.press(DialogInterface.BUTTON_POSITIVE);
            // The server's catalogue is edited only after the first download has started the next
            // activity, so these edits are what the update must bring.
            assertNotNull(splash.started(1200));
            stubs.server.Catalogue served = splash.server.catalogue();
            // Takes furniture 1 as the server serves it, sets its price to 949 and puts it back,
            // then removes furniture 4 from the served list.
            JsonObject changed = served.object("furnitures", 1, List.of(1L), splash.server.baseUrl());
            changed.addProperty("price", 949.0);
            served.put("furnitures", changed);
            served.remove("furnitures", 4);

            splash.launch(synchronizeFromSettings(splash));
            Intent next = splash.started(1200);

            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
            // The download holds 4 furnitures, as the offline test counts. After the update 3
            // remain: id 4 is gone and id 1 has price 949.
            assertEquals(1, Splash.count("SELECT count(*) FROM furnitures WHERE _id = 1 AND price = 949"));
            assertEquals(0, Splash.count("SELECT count(*) FROM furnitures WHERE _id = 4"));
            assertEquals(3, Splash.count("SELECT count(*) FROM furnitures"));
        }
    }

    @Test
    public void offlineTheUpdateSaysAConnectionIsRequiredAndHomeOpensOnTheCache() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // There is no sign-in here: the catalogue comes from Catalogue.download, and the
            // splash is built offline on that catalogue's server.
            Splash splash = Splash.offline(catalogue.server);
            splash.launch(synchronizeFromSettings(splash));

            // A toast says a connection is required, yet home still opens, and the furniture count
            // stays at the downloaded 4.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_required), ShadowToast.getTextOfLatestToast());
            assertEquals(HomeActivityPortrait.class.getName(), splash.started(50).getComponent().getClassName());
            assertEquals(4, Splash.count("SELECT count(*) FROM furnitures"));
        }
    }

    /**
     * Opens Settings, checks that it shows today as the catalogue's last update, taps "Update
     * catalog" and Synchronize; gives the launcher's intent that this starts.
     */
    private static Intent synchronizeFromSettings(Splash splash) throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Splash.run(2);
        // The expected text comes from com.bumptech.glide.d_2.K applied to the current date,
        // because the download in this test run should read as today.
        String today = com.bumptech.glide.d_2.K(new Date());
        View lastUpdate = row(settings, settings.getString(R.string.sentence_catalog_last_update));
        assertEquals(today, ((android.widget.TextView) lastUpdate.findViewById(R.id.settings_value)).getText().toString());
        row(settings, settings.getString(R.string.update_catalog)).findViewById(R.id.settings_button).performClick();
        // Confirms the dialog that Update catalog opens. The started intent is then taken from the
        // Settings shadow, which gives null if nothing was started.
        splash.press(DialogInterface.BUTTON_POSITIVE);
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The settings list's row that shows text, scrolled into view. */
    private static View row(SettingsActivity settings, String text) throws InterruptedException {
        RecyclerView list = settings.findViewById(R.id.recycler);
        ArrayList<View> found = new ArrayList<>();
        // Rows are bound only when they are laid out. Each position is therefore scrolled to and
        // given a Splash.run(1) before its holder is asked for. A position still unbound gives a
        // null holder and is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Splash.run(1);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // found stays empty until some view in a holder matches, so the first row that
                // shows the text, as findViewsWithText matches it, is returned.
                holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return holder.itemView;
                }
            }
        }
        // Reached when no row shows the text, and also when the adapter is empty.
        throw new AssertionError("No settings row shows " + text);
    }
}
