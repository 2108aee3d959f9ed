/*
 * Searches the projects screen by name. Three projects are saved, the search fields are opened
 * with the bar's fourth child, and "kitchen" is typed into the field whose hint is the search-name
 * string. That is validated with the keyboard's search action, and the listed names are checked.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search projects: the search button opens the search fields; a name validated with the keyboard's
 * search action lists the projects whose name holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectSearchTest {
    @Test
    public void aValidatedNameListsTheMatchingProjects() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ProjectsScreen.save("Kitchen Martin", 1_700_000_000_000L, null, 1L);
            ProjectsScreen.save("Bedroom", 1_710_000_000_000L, null, 3L);
            ProjectsScreen.save("Small kitchen", 1_720_000_000_000L, null, 2L);
            Activity screen = ProjectsScreen.open();

            ((ViewGroup) screen.findViewById(R.id.fragment_project_bottom_buttons)).getChildAt(3).performClick();
            Catalogue.settle();
            // The field is matched by its hint. If several match, the last wins; if none does,
            // name stays null and setText throws.
            EditText name = null;
            for (EditText input : ProjectsScreen.shownOfType(screen, EditText.class)) {
                if (screen.getString(R.string.project_search_name).equals(String.valueOf(input.getHint()))) {
                    name = input;
                }
            }
            name.setText("kitchen");
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Catalogue.settle();

            // Lowercase "kitchen" keeps both kitchens and drops Bedroom, so the match ignores
            // case. Small kitchen, with the later date, comes first.
            assertEquals(List.of("Small kitchen", "Kitchen Martin"), ProjectsScreen.texts(screen, R.id.item_project_name));
        }
    }
}
