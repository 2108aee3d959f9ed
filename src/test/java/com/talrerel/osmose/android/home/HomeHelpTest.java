/*
 * Opens the help showcase from the home toolbar and checks it, then reads the intents started by
 * the showcase's two buttons from Robolectric's record of started activities, one right after each
 * click.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home help showcase, opened by the toolbar's help item (shown with its title): its website button opens the site, its mail button a mail to the contact address. */
@RunWith(RobolectricTestRunner.class)
public class HomeHelpTest {
    @Test
    public void theShowcaseButtonsOpenTheWebsiteAndAMail() throws Exception {
        // The catalogue is closed by try-with-resources when the test ends, even after a failed
        // assertion.
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            // The help item is an action view, so the test clicks the TextView itself rather than
            // the menu item, after checking that it shows the help string.
            TextView help = (TextView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_open_help).getActionView();
            assertEquals(home.getString(R.string.help), help.getText().toString());
            help.performClick();
            // Settling lets the showcase appear before its text is read; only shown views are
            // collected, so a hidden showcase would give an empty list.
            Catalogue.settle();
            assertEquals(List.of(home.getString(R.string.sentence_help_home)),
                HomeScreen.texts(home.getWindow().getDecorView(), R.id.showcase_main_text));

            home.findViewById(R.id.showcase_button1).performClick();
            // getNextStartedActivity removes the oldest recorded start, so each button's intent is
            // read right after its own click.
            Intent site = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(home.getString(R.string.showcase_website_url), site.getDataString());

            home.findViewById(R.id.showcase_button2).performClick();
            // The mail button starts a wrapping intent whose EXTRA_INTENT holds the ACTION_SEND
            // mail, and its recipients must be exactly the one contact address.
            Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[] {home.getString(R.string.showcase_contact_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }
}
