/*
 * Opens the catalogue home and taps the toolbar's help action, then records the showcase texts
 * shown and closes every showcase. It next taps into the "Dining room" category and asks for help
 * again. The two recordings must each hold exactly one text: the catalogue help sentence first,
 * then the category one.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue's help: the help menu shows the categories' showcase, then the furniture list's. */
@RunWith(RobolectricTestRunner.class)
public class CatalogHelpTest {
    @Test
    public void theHelpMenuShowsTheShowcaseOfTheScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            List<List<String>> shown = new ArrayList<>();

            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_open_help).getActionView().performClick();
            Catalogue.settle();
            shown.add(CatalogScreen.texts(root, R.id.showcase_main_text));
            // Every shown close button is clicked so that no earlier showcase text is still
            // counted in the second reading.
            for (View close : CatalogScreen.views(root, R.id.showcase_close_button)) {
                close.performClick();
            }
            Catalogue.settle();

            CatalogScreen.tap(root, R.id.item_category_name, "Dining room");
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_open_help).getActionView().performClick();
            Catalogue.settle();
            shown.add(CatalogScreen.texts(root, R.id.showcase_main_text));

            // Each inner list of one checks that exactly one showcase was shown at each step.
            assertEquals(List.of(List.of(activity.getString(R.string.sentence_help_catalog)),
                List.of(activity.getString(R.string.sentence_help_category))), shown);
        }
    }
}
