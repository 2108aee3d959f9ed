package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.data.DataLayer;
import app.data.TableType;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.activities.ProjectsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.Robolectric;

/**
 * The projects screen as a user reaches it: the home screen opened on the downloaded catalogue,
 * its drawer menu's "Projects" entry tapped, and the projects activity it starts.
 */
public final class ProjectsScreen {
    private ProjectsScreen() {
    }

    static ProjectRepository store() {
        return (ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS);
    }

    /** A project of the catalogue's furnitures (in the configurator's room), saved in the device's store as the app saves one. */
    static Project save(String name, long time, String customer, long... furnitureIds) {
        Project project = new Project();
        project.setName(name);
        project.setLastUpdateDate(new Date(time));
        for (long id : furnitureIds) {
            project.addConfiguration(DataLayer.Companion.getConfigurationsData().findConfiguration(id, null));
        }
        if (customer != null) {
            project.replaceUniqueTagOfCategory(customer, LocalTag.ProjectTagCategory.CUSTOMER_NAME);
        }
        // A project that the user saved, so that it is listed.
        project.onProjectSavedForUser(true);
        store().save(project, true, false);
        return project;
    }

    public static Activity open() throws Exception {
        Activity home = com.talrerel.osmose.android.home.HomeScreen.open();
        String label = home.getString(R.string.projects);
        View entry = null;
        for (View view : all(home.findViewById(R.id.activity_base_drawer_menu), R.id.item_drawer_menu_label)) {
            if (label.equals(((TextView) view).getText().toString())) {
                entry = view;
            }
        }
        while (!(entry.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProjectsActivity.class.getName(), next.getComponent().getClassName());
        Activity projects = Robolectric.buildActivity(ProjectsActivity.class, next).setup().get();
        Catalogue.settle();
        return projects;
    }

    /** The texts of the shown views with that id, in layout order. */
    public static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(activity, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    static List<View> shown(Activity activity, int id) {
        List<View> views = new ArrayList<>();
        for (View view : all(activity.getWindow().getDecorView(), id)) {
            if (view.isShown()) {
                views.add(view);
            }
        }
        return views;
    }

    /** The shown views of that type, in layout order. */
    public static <T extends View> List<T> shownOfType(Activity activity, Class<T> type) {
        return shownOfType(activity.getWindow().getDecorView(), type);
    }

    /** The shown views of that type under root (a dialog's ...), in layout order. */
    public static <T extends View> List<T> shownOfType(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        for (View view : all(root, type::isInstance)) {
            if (view.isShown()) {
                views.add(type.cast(view));
            }
        }
        return views;
    }

    private static List<View> all(View root, int id) {
        return all(root, view -> view.getId() == id);
    }

    private static List<View> all(View root, Predicate<View> kept) {
        List<View> views = new ArrayList<>();
        collect(root, kept, views);
        return views;
    }

    private static void collect(View view, Predicate<View> kept, List<View> views) {
        if (kept.test(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), kept, views);
            }
        }
    }
}
