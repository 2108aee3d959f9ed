package com.talrerel.osmose.android.catalog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** The catalogue screen as a user reaches it, and the views shown on it. */
final class CatalogScreen {
    private CatalogScreen() {
    }

    /** The catalogue screen opened on the catalogue's home, as the app's catalogue button does. */
    static CatalogActivity openHome() throws InterruptedException {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        return open(parent, CatalogItemFactory.INSTANCE.createHome(parent));
    }

    static CatalogActivity open(Activity parent, CatalogItem item) throws InterruptedException {
        CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
            CatalogNavigator.INSTANCE.createIntent(parent, item)).setup().get();
        Catalogue.settle();
        return activity;
    }

    /** Taps the list cell that shows text in a view with that id. */
    static void tap(View root, int id, String text) throws InterruptedException {
        for (View view : views(root, id)) {
            if (text.equals(((TextView) view).getText().toString())) {
                cellOf(view).performClick();
                Catalogue.settle();
                return;
            }
        }
        throw new AssertionError("No " + text + " shown");
    }

    /** The list cell (a child of a RecyclerView) that holds view. */
    static View cellOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown views with that id, in layout order. */
    static List<View> views(View view, int id) {
        List<View> found = new ArrayList<>();
        collect(view, id, found);
        return found;
    }

    /** The texts of the shown views with that id, in layout order. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        for (View shown : views(view, id)) {
            texts.add(((TextView) shown).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
