package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Parametric selection: the stand-in's "Office" opens on the labelled niche dimensions, then the door counts
 * that the typed width allows, and ends on the category's furniture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ParametricSelectionTest {
    @Test
    public void nicheDimensionsThenDoorCountShowTheCategory() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Office");

            List<View> inputs = CatalogScreen.views(root, R.id.item_parametric_dimensions_edittext);
            assertEquals(3, inputs.size());
            // Each value is typed in its labelled field.
            assertEquals(List.of("Width", "Height", "Depth"), labels(root));

            String[] niche = {"150", "75", "58"};
            for (int i = 0; i < 3; i++) {
                ((EditText) inputs.get(i)).setText(niche[i]);
            }
            root.findViewById(R.id.fragment_parametric_validate).performClick();
            Catalogue.settle();
            // Back from the doors step, each field keeps its own label.
            View back = root.findViewById(R.id.fragment_catalog_back_button);
            assertTrue(back.isShown());
            Catalogue.assertShownWithWord(back, root.findViewById(R.id.fragment_catalog_back_text));
            back.performClick();
            Catalogue.settle();
            assertEquals(List.of("Width", "Height", "Depth"), labels(root));
            inputs = CatalogScreen.views(root, R.id.item_parametric_dimensions_edittext);
            for (int i = 0; i < 3; i++) {
                ((EditText) inputs.get(i)).setText(niche[i]);
            }
            root.findViewById(R.id.fragment_parametric_validate).performClick();
            Catalogue.settle();

            // 150 cm with doors of 30 to 60 cm: 3 to 5 doors.
            assertEquals(List.of("3", "4", "5"), CatalogScreen.texts(root, R.id.item_parametric_itemcount_button));
            CatalogScreen.views(root, R.id.item_parametric_itemcount_button).get(1).performClick();
            root.findViewById(R.id.fragment_parametric_validate).performClick();
            Catalogue.settle();

            assertEquals(List.of("Nord desk"), CatalogScreen.texts(root, R.id.item_furniture_name));
        }
    }

    /** The first word of each shown field's label, checked to have room in its field (half its text size a character). */
    private static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        for (View field : CatalogScreen.views(root, R.id.item_parametric_dimensions_inputlayout)) {
            TextInputLayout layout = (TextInputLayout) field;
            String hint = layout.getHint().toString();
            EditText input = layout.getEditText();
            float room = input.getWidth() - input.getPaddingLeft() - input.getPaddingRight();
            labels.add(hint.split(" ")[0] + (input.isShown() && hint.length() * input.getTextSize() / 2 <= room ? "" : " cut: " + hint));
        }
        return labels;
    }
}
