/*
 * Exercises the project importer through the Duo wardrobe's datasheet. Its predefined project file
 * is either the downloaded one or a file written over it before the datasheet opens. viewDuoIn3d()
 * opens that datasheet, presses View in 3D and waits until an activity start is recorded. The
 * first two tests then build that activity from the recorded intent and poll the router's
 * configuration store until it holds a configuration before reading the selection. The last test
 * constructs ProjectImporter directly from settings JSON, without a catalogue.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import app.bootstrap.AppController;
import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.dorraren.ControllerOperation;
import app.project.ProjectImporter;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.datasheet.DatasheetScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import data.holders.ProjectVersionUnreadableException;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import settings.Settings;

/**
 * Import a project file: the Duo wardrobe's predefined project, a project file (version 1) that
 * "View in 3D" on its datasheet downloads and opens in the configurator, becomes a project of the
 * Projects screen once saved; a file of a newer version is refused with the importer's message as
 * soon as the datasheet loads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProjectImporterTest {
    private static CatalogActivity viewDuoIn3d() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CatalogActivity datasheet = DatasheetScreen.open("Storage", "Duo wardrobe");
        DatasheetScreen.action(datasheet, "View in 3D").performClick();
        // Polls up to 20 settles for a recorded start; peek leaves the intent in place, so the
        // caller can take it with getNextStartedActivity, which gives null if none came.
        for (int i = 0; i < 20 && shadowOf(datasheet).peekNextStartedActivity() == null; i++) {
            Catalogue.settle();
        }
        return datasheet;
    }

    @Test
    public void theProjectFileOfAFurnitureOpensAndIsListedOnceSaved() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Intent next = shadowOf(viewDuoIn3d()).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity configurator = Robolectric.buildActivity(type, next).setup().get();
            // The router is cast to ControllerOperation to reach its configuration store.
            ControllerOperation router = (ControllerOperation) AppController.getRouter();
            // Configurations may arrive after setup, so the store is polled for up to 20 settles
            // until one is there.
            for (int i = 0; i < 20 && router.configurationStore.configurations.isEmpty(); i++) {
                Catalogue.settle();
            }
            Project project = router.configurationStore.selection.project;
            Configuration duo = project.allConfigurations().get(0);
            assertEquals("Duo bedroom", project.name());
            assertEquals("ARM-DUO", duo.reference());
            assertEquals("Nature", duo.themeInstance().theme().name());
            // Duo's whole default configuration (fronts, carcass, top, handle), at its datasheet's price.
            assertEquals(List.of(1L, 1L, 2L), duo.shades().values().stream().map(shade -> shade.id()).toList());
            assertEquals(List.of(11L), duo.accessories().values().stream().map(accessory -> accessory.id()).toList());
            // compareTo ignores scale, so a price of 1140 or 1140.00 both pass, where equals would
            // reject the second.
            assertEquals(0, new BigDecimal("1140").compareTo(duo.price()));

            // The save button is found by its tag within the visualization buttons.
            configurator.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.PROJECT_SAVE).performClick();
            // Waits through project.isSaved() for up to 10 settles.
            for (int i = 0; i < 10 && !project.isSaved(); i++) {
                Catalogue.settle();
            }

            // A newly opened projects screen lists the imported project under its own name.
            assertEquals(List.of("Duo bedroom"), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
        }
    }

    @Test
    public void theDimensionsOfAParametricFurnitureComeBackFromTheFile() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // The path of the first predefined_project document returned for these arguments;
            // writing it before the datasheet opens replaces what the datasheet loads.
            File file = new File(Model.files().file(DataLayer.Companion.getDocumentData()
                .findDocuments("predefined_project", Set.of(), Set.of(1L)).get(0)));
            // Creates the parent folders so writeString does not fail on a missing directory.
            file.getParentFile().mkdirs();
            // The Nord desk (parametric) at 160 x 80 x 60, as the project export writes it.
            Files.writeString(file.toPath(), "{\"project_export_version\":1,\"projects\":[{\"id\":-1,\"name\":\"Nord office\",\"date\":\"2026-01-15 10:00:00\","
                + "\"environment\":{\"environment_type\":\"room_3d\"},\"configurations\":[{\"id\":1,\"furniture_id\":3,\"date\":\"2026-01-15 10:00:00\","
                + "\"furniture_transformations\":{\"position\":[0,0,0],\"rotation\":[0,0,0,1]},\"dressing_theme_id\":1,"
                + "\"param_width\":160,\"param_height\":80,\"param_depth\":60,\"accessories\":[],\"shades\":[]}]}]}");

            // Same route as the first test, through Duo's View in 3D, but the file now holds the
            // desk.
            Intent next = shadowOf(viewDuoIn3d()).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(type, next).setup();
            ControllerOperation router = (ControllerOperation) AppController.getRouter();
            for (int i = 0; i < 20 && router.configurationStore.configurations.isEmpty(); i++) {
                Catalogue.settle();
            }
            Configuration desk = router.configurationStore.selection.project.allConfigurations().get(0);

            // The written configuration's furniture_id leads to the BUR-NORD reference.
            assertEquals("BUR-NORD", desk.reference());
            // Stream.ofNullable turns missing parametric information into an empty list, so the
            // assertion reports a difference instead of throwing; each BigDecimal is cut to its
            // int value, for example 160 stays 160.
            assertEquals(List.of(160, 80, 60), Stream.ofNullable(desk.parametricInformation())
                .flatMap(dimensions -> Stream.of(dimensions.width(), dimensions.height(), dimensions.depth()))
                .map(BigDecimal::intValue).toList());
        }
    }

    @Test
    public void aFileOfANewerVersionIsRefused() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            File file = new File(Model.files().file(DataLayer.Companion.getDocumentData()
                .findDocuments("predefined_project", Set.of(), Set.of(1L)).get(0)));
            file.getParentFile().mkdirs();
            // Version 2 with an empty project list, so only the version can cause the refusal.
            Files.writeString(file.toPath(), "{\"project_export_version\":2,\"projects\":[]}");

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // The refusal appears as soon as the datasheet loads, without pressing View in 3D.
            CatalogActivity datasheet = DatasheetScreen.open("Storage", "Duo wardrobe");

            // The importer's message is read from the datasheet's snackbar text views, which
            // ProjectsScreen.texts collects by view id.
            assertEquals(List.of("Trying to read a project with version 2, highest supported version is 1"),
                ProjectsScreen.texts(datasheet, com.google.android.material.R.id.snackbar_text));
        }
    }

    @Test
    public void anOlderOrMissingVersionIsUnreadable() throws Exception {
        // Unlike version 2, which the datasheet reports in a snackbar, version 0 and a missing
        // version make the constructor itself throw.
        Settings zero = new Settings(new JSONObject("{\"project_export_version\":0}"));
        Settings none = new Settings(new JSONObject("{}"));
        assertThrows(ProjectVersionUnreadableException.class, () -> new ProjectImporter(zero));
        assertThrows(ProjectVersionUnreadableException.class, () -> new ProjectImporter(none));
    }
}
