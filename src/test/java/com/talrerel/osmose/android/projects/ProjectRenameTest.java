/*
 * Renames a saved project through the configurator's recap dialog and checks the new name in the
 * device's store. A project is saved, opened from the projects screen, and the activity named by
 * the started intent is built. The test then waits for the router's configurations and switches
 * the toolbox to the recap. It finds the ToolRecap fragment, shows its view, types into the
 * dialog's name field and taps validate. find and nameInput are depth-first searches over the
 * fragment tree and the view tree.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.bootstrap.AppController;
import app.configurator2.ToolboxType;
import app.dialogs.ProjectCreationDialog;
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rename a project: the saved project opened in the configurator, its recap's edit button opens the
 * project dialog; the name typed and saved goes to the project in the device's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectRenameTest {
    @Test
    public void theNameSavedInTheEditDialogIsStored() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Project kitchen = ProjectsScreen.save("Kitchen", 1_700_000_000_000L, null, 1L);
            Activity projects = ProjectsScreen.open();
            ProjectsScreen.shown(projects, R.id.item_project_visualize).get(0).performClick();
            Intent next = null;
            for (int i = 0; i < 10 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(projects).getNextStartedActivity();
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            FragmentActivity configurator = (FragmentActivity) Robolectric.buildActivity(type, next).setup().get();
            // Up to twenty rounds, ending once the router holds a configuration, i.e. once the
            // saved project's furniture has loaded.
            for (int i = 0; i < 20 && AppController.getRouter().configurationStore.configurations.isEmpty(); i++) {
                Catalogue.settle();
            }
            // The toolbox is switched in code, not by a button tap, before the recap fragment is
            // looked up.
            AppController.getRouter().toolbox.setToolbox(ToolboxType.RECAP);
            Catalogue.settle();

            ToolRecap recap = find(configurator.getSupportFragmentManager().getFragments(), ToolRecap.class);
            recap.showRecapView();
            Catalogue.settle();
            // The edit dialog is a child fragment of the recap and is found by its tag.
            ProjectCreationDialog dialog = (ProjectCreationDialog) recap.getChildFragmentManager()
                .findFragmentByTag("ToolRecapDialogEditionProject");
            View content = dialog.requireDialog().findViewById(R.id.project_creation_dialog_container);
            nameInput(content).setText("Kitchen 2");
            dialog.requireDialog().findViewById(R.id.project_creation_dialog_validate).performClick();
            Catalogue.settle();

            assertEquals("Kitchen 2", ProjectsScreen.store().loadProject(kitchen.id()).name());
        }
    }

    /**
     * Each fragment is tested before its children, and the first match in that order wins. It
     * returns null when no fragment at any depth has the type.
     */
    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static EditText nameInput(View view) {
        // AutoCompleteTextView is a subclass of EditText, so it is excluded here. The first other
        // EditText in depth-first order is taken as the name field, and null comes back when there
        // is none.
        if (view instanceof EditText && !(view instanceof AutoCompleteTextView)) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = nameInput(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
