package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.home.HomeScreen;
import com.talrerel.osmose.android.seguin.R;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Search the catalogue from the drawer's Search entry: the free text of the simple form matches names,
 * references and providers; each field of the advanced form (labelled as the catalogue names it)
 * keeps the furniture whose name, reference, collection, provider or width matches, and none for
 * a value nothing holds ("0 Results" shows then, and only then).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogSearchTest {
    @Test
    public void theFreeTextFindsTheProvidersFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            assertEquals(List.of("Nord desk", "Duo wardrobe"), search(open(), null, "sud"));
        }
    }

    @Test
    public void eachFieldKeepsTheFurnitureThatMatchesIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ActivityController<CatalogActivity> screen = open();
            Map<String, List<String>> found = new LinkedHashMap<>();
            // A value nothing holds comes between two that match: "0 Results" shows, then goes again.
            for (String[] search : new String[][] {{"Nom", "oslo"}, {"Référence", "XYZ"}, {"Référence", "ARM-"},
                    {"Collection", "Workshop"}, {"Fournisseur", "Atelier"}, {"Minimum", "150"}}) {
                found.put(search[0] + " " + search[1], search(screen, search[0], search[1]));
            }
            assertEquals("{Nom oslo=[Oslo sideboard], Référence XYZ=[], Référence ARM-=[Lina wardrobe, Duo wardrobe], "
                + "Collection Workshop=[Nord desk, Duo wardrobe], Fournisseur Atelier=[Lina wardrobe, Oslo sideboard], "
                + "Minimum 150=[Oslo sideboard, Duo wardrobe]}", found.toString());
        }
    }

    /** The catalogue screen that the drawer's Search entry of the home opens. */
    private static ActivityController<CatalogActivity> open() throws Exception {
        Intent next = tapSearchEntry(HomeScreen.open());
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CatalogActivity.class, next).setup();
    }

    /** Opens the activity's drawer, taps its Search entry and gives the intent that it starts. */
    private static Intent tapSearchEntry(Activity activity) throws Exception {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Catalogue.settle();
        // The drawer's content panel, that nothing fills, neither shows nor takes room beside the menu.
        View panel = activity.findViewById(R.id.activity_base_drawer_content);
        assertTrue(!panel.isShown() && ((View) panel.getParent()).getWidth() == 0);
        View menu = activity.findViewById(R.id.activity_base_drawer_menu);
        View entry = CatalogScreen.views(menu, R.id.item_drawer_menu_label).stream()
            .filter(label -> activity.getString(R.string.search).equals(((TextView) label).getText().toString()))
            .findFirst().orElseThrow();
        CatalogScreen.cellOf(entry).performClick();
        Catalogue.settle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the search form again by the drawer's Search entry (brought to the front, the screen
     * takes its intent), types value in the input with that label (in the simple form's one input
     * when label is null), runs it by a tap (the simple form's apply button, the fields form's
     * search icon) and gives the names shown.
     */
    private static List<String> search(ActivityController<CatalogActivity> screen, String label, String value) throws Exception {
        screen.newIntent(tapSearchEntry(screen.get()));
        Catalogue.settle();
        Catalogue.settle();
        Catalogue.settle();
        View root = screen.get().getSupportFragmentManager().findFragmentByTag("CatalogFragmentTag").requireView();
        if (label == null) {
            root.findViewById(R.id.string_search_advanced).performClick();
            Catalogue.settle();
        }
        Map<String, EditText> inputs = new LinkedHashMap<>();
        inputs(root.findViewById(R.id.string_search_grid), inputs);
        for (EditText input : inputs.values()) {
            input.setText("");
        }
        (label == null ? inputs.values().iterator().next() : inputs.get(label)).setText(value);
        if (label == null) {
            TextView apply = root.findViewById(R.id.string_search_apply);
            assertTrue(apply.isShown() && apply.getText().length() > 0);
            apply.performClick();
        } else {
            // The fields form has no apply button: a tap on the panel's search icon runs the search.
            View icon = CatalogScreen.views(root.findViewById(R.id.string_search_background), View.NO_ID).stream()
                .filter(view -> root.getContext().getString(R.string.search).equals(view.getContentDescription())).findFirst().orElseThrow();
            tap(screen.get().getWindow().getDecorView(), icon);
        }
        Catalogue.settle();
        List<String> names = CatalogScreen.texts(root, R.id.item_furniture_name);
        // "0 Results" shows only over an empty list, and no "Loading…" with it.
        assertEquals(names.isEmpty() ? List.of("0 " + root.getContext().getString(R.string.results)) : List.of(), CatalogScreen.texts(root, android.R.id.empty));
        assertEquals(List.of(), CatalogScreen.texts(root, R.id.item_loading_text));
        return names;
    }

    /** A finger's tap on the middle of view, as the window dispatches it. */
    private static void tap(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The form's inputs by label: the input's hint, or its layout's (the first of a range). */
    private static void inputs(View view, Map<String, EditText> inputs) {
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            for (View p = view; hint == null && p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p instanceof TextInputLayout) {
                    hint = ((TextInputLayout) p).getHint();
                }
            }
            inputs.putIfAbsent(String.valueOf(hint), (EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }
}
