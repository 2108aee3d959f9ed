package com.talrerel.osmose.android.datasheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.DataLayer;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import org.robolectric.Robolectric;

/** The datasheet of a furniture of the downloaded catalogue, opened in the catalogue screen. */
final class DatasheetScreen {
    private DatasheetScreen() {
    }

    static CatalogActivity open(long furnitureId) throws InterruptedException {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        Furniture furniture = DataLayer.Companion.getInstance().getFurnitureData().find(furnitureId);
        CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
            CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createDatasheet(furniture, null))).setup().get();
        Catalogue.settle();
        return activity;
    }

    /** Scrolls the datasheet's list to its last row, the details (name, price, actions), below the photo and album. */
    static void showDetails(Activity activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.fragment_description_recycler);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Catalogue.settle();
    }

    /** The datasheet's action labelled so (its details row scrolled into view first). */
    static View action(Activity activity, String label) throws InterruptedException {
        showDetails(activity);
        View found = find(activity.getWindow().getDecorView(), label);
        if (found == null) {
            throw new AssertionError("No action " + label + " shown");
        }
        return found;
    }

    private static View find(View view, String label) {
        if (view.isShown() && view.getId() == R.id.showcase_action_label
            && label.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
