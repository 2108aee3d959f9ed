/*
 * Opens the home activity in Robolectric the way HomeNavigator routes to it, and offers lookups
 * over its view tree. start builds a plain parent activity, asks the navigator for the home
 * intent, loads the intent's target class by name and sets it up; open does the same and returns
 * the activity only. The lookups walk shown views depth first, so their results follow layout
 * order and hidden branches are skipped.
 */
package com.talrerel.osmose.android.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.navigation.HomeNavigator;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home activity as HomeNavigator picks it, opened on the downloaded catalogue. */
public final class HomeScreen {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private HomeScreen() {
    }

    public static Activity open() throws Exception {
        return start().get();
    }

    /** The home activity's controller, for a test that leaves and returns to it. */
    static ActivityController<? extends Activity> start() throws Exception {
        // A plain activity serves as the parent the navigator builds the home intent from.
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = HomeNavigator.INSTANCE.homeIntent(parent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> home = Robolectric.buildActivity(type, intent).setup();
        // Settling lets the home load its content before a test reads any view.
        Catalogue.settle();
        return home;
    }

    /** The click holder of the shown shortcut titled so, laid out where the shortcut shows. */
    static View shortcut(View pager, String title) {
        for (View view : shown(pager, R.id.item_homepage_shortcut_title)) {
            if (title.equals(((TextView) view).getText().toString())) {
                // Climbs from the title to its enclosing shortcut layout, the view that takes the
                // click; the walk expects the title to sit inside one.
                while (view.getId() != R.id.item_homepage_shortcut_layout) {
                    view = (View) view.getParent();
                }
                // A zero width or height means the shortcut was never laid out, so a click on it
                // would not match a tap where the shortcut shows.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    throw new AssertionError("The " + title + " shortcut is laid out " + view.getWidth() + "x" + view.getHeight());
                }
                return view;
            }
        }
        throw new AssertionError("No " + title + " shortcut shown");
    }

    /** The texts of the shown views with that id, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    static List<View> shown(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> views) {
        // A hidden view ends the walk for its whole subtree, since isShown is false for every
        // descendant of a hidden view anyway.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }
}
