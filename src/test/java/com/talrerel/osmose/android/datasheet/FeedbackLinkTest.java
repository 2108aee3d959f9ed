/*
 * Opens the "Lina wardrobe" datasheet, clicks the toolbar help item's action view, then the shown
 * first showcase button. It checks that the started intent targets WebViewClassicActivity with the
 * feedback URL resource, the button's own text as title, and the form flag set. Unlike the other
 * tests here, it sets no screen qualifiers.
 */
package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.WebViewClassicActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Your feedback": the datasheet's help offers it, and it opens the feedback page as a form in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLinkTest {
    @Test
    public void theFeedbackButtonOpensTheFeedbackPage() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = DatasheetScreen.open("Storage", "Lina wardrobe");
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_open_help).getActionView().performClick();
            Catalogue.settle();
            TextView feedback = activity.findViewById(R.id.showcase_button1);
            assertTrue(feedback.isShown());
            feedback.performClick();

            // No settle comes between click and read, so the test expects the activity to be
            // started within the click itself.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewClassicActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(activity.getString(R.string.datasheet_your_feedback_url), page.getStringExtra("WebViewUrl"));
            // The title is compared with the button's displayed text, so the check follows the
            // text the app shows.
            assertEquals(feedback.getText().toString(), page.getStringExtra("WebViewTitle"));
            // The default is false, so an intent without the extra fails.
            assertTrue(page.getBooleanExtra("IsForm", false));
        }
    }
}
