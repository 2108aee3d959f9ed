package com.talrerel.osmose.android.datasheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import org.robolectric.Robolectric;

/** The datasheet of a furniture of the downloaded catalogue, opened in the catalogue screen by taps. */
public final class DatasheetScreen {
    private DatasheetScreen() {
    }

    /**
     * The datasheet as a user opens it: the catalogue screen (as the app's catalogue button opens
     * it), then a tap on the list cell showing each name in turn (categories, then the furniture).
     */
    public static CatalogActivity open(String... names) throws InterruptedException {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
            CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createHome(parent))).setup().get();
        Catalogue.settle();
        for (String name : names) {
            View cell = find(activity.getWindow().getDecorView(), 0, name);
            if (cell == null) {
                throw new AssertionError("No " + name + " shown");
            }
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
            Catalogue.settle();
        }
        return activity;
    }

    /** Scrolls the datasheet's list to its details row (name, price, actions), below the photo and album. */
    static void showDetails(Activity activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.fragment_description_recycler);
        for (int i = 0; i < rows.getAdapter().getItemCount() && find(rows, R.id.fragment_description_details_name, null) == null; i++) {
            rows.scrollToPosition(i);
            Catalogue.settle();
        }
    }

    /** The datasheet's action labelled so (its details row scrolled into view first). */
    public static View action(Activity activity, String label) throws InterruptedException {
        showDetails(activity);
        View found = find(activity.getWindow().getDecorView(), R.id.showcase_action_label, label);
        found = found == null ? null : (View) found.getParent();
        if (found == null) {
            throw new AssertionError("No action " + label + " shown");
        }
        return found;
    }

    /** The first shown text view showing text (any text when null; with that id, unless id is 0). */
    private static View find(View view, int id, String text) {
        if (view.isShown() && view instanceof TextView && (id == 0 || view.getId() == id)
            && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
