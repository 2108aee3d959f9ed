/*
 * Drives one configurator session through taps alone, then checks the result by reading the
 * project from the repository instead of from the screen. The configuration captured before any
 * tap is later compared with the copy read back from storage, so the shade change has to reach
 * what is stored. Catalogue.settle is called after each step whose effect the next step reads,
 * namely the dialog opening and the validation.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.data.TableType;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter.ConfigurationIdStyle;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Save the configuration as a project from the configurator opened from the catalogue: a shade
 * tapped in the chooser, then the recap's "Create a project" dialog, filled and validated; the
 * project is stored, reads back named, with its customer and the configuration as it was configured,
 * and is listed on the projects screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SaveAsProjectTest {
    @Test
    public void theConfigurationIsSavedAsAProject() throws Exception {
        // The try-with-resources closes the downloaded catalogue when the test ends, even when an
        // assertion fails.
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            // Taken before the shade tap so its identifier can be compared with the stored copy at
            // the end.
            Configuration configuration = screen.configuration;
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");
            screen.tapItem("Anthracite grey");

            screen.tap(ConfiguratorButton.RECAP);
            AddToCartFromConfiguratorTest.click(screen, R.string.create_project);
            Catalogue.settle();
            // getLatestDialog returns the most recently shown dialog, so it finds the creation
            // dialog only after the settle above.
            Dialog create = ShadowDialog.getLatestDialog();
            // The container's first child holds the inputs: child 0 takes the project name and
            // child 1 the customer, as the checks on the name and customer below confirm.
            ViewGroup inputs = (ViewGroup) ((ViewGroup) create.findViewById(R.id.project_creation_dialog_container)).getChildAt(0);
            ((EditText) inputs.getChildAt(0)).setText("Chambre Léa");
            ((EditText) inputs.getChildAt(1)).setText("M. Durand");
            create.findViewById(R.id.project_creation_dialog_validate).performClick();
            Catalogue.settle();

            // The id comes from the selection's project, and the read goes through the repository,
            // so the check is on what was persisted.
            Project saved = ((ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS))
                .loadProject(screen.router.configurationStore.selection.project.id());
            assertEquals("Chambre Léa", saved.getName());
            // The customer is stored as a tag of category CUSTOMER_NAME; findFirst().get() throws
            // if no such tag was saved.
            assertEquals("M. Durand", saved.tags().stream().filter(tag -> tag.isOfCategory(LocalTag.ProjectTagCategory.CUSTOMER_NAME)).findFirst().get().name());
            Configuration reloaded = saved.allConfigurations().get(0);
            assertEquals("ARM-LINA", reloaded.reference());
            // Equal IDENTIFIERS-style ids show the reloaded configuration carries the same
            // choices, including the tapped shade.
            assertEquals(configuration.convert.configurationId(ConfigurationIdStyle.IDENTIFIERS),
                reloaded.convert.configurationId(ConfigurationIdStyle.IDENTIFIERS));
            // Exactly one entry is expected, so a missing project or a duplicate listing both
            // fail.
            assertEquals(List.of("Chambre Léa"), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
        }
    }
}
