package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import app.bootstrap.AppController;
import app.data.DataLayer;
import app.data.TableType;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter.ConfigurationIdStyle;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Save the configuration as a project from the configurator opened from the catalogue: the
 * selection's project, named, goes to the navigator's createProject; the stored project reads back
 * with the configuration as it was configured.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAsProjectTest {
    @Test
    public void theConfigurationIsSavedAsAProject() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            Shade grey = (Shade) DataLayer.Companion.getShadeData().createShade(configuration, 4L, null, null,
                screen.target("Fronts").mainInstance(), null);
            screen.router.applyChoice(configuration.instanceId(), new DorraRenItem(0L, grey),
                Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);
            Project project = screen.router.configurationStore.selection.project;
            project.setName("Bedroom");
            List<Object> created = new ArrayList<>();

            AppController.ServiceLocator.getNavigator().createProject(project, true, created::add);
            for (int i = 0; i < 10 && created.isEmpty(); i++) {
                Catalogue.settle();
            }

            Project saved = ((ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS))
                .loadProject(((Project) created.get(0)).id());
            assertEquals("Bedroom", saved.getName());
            Configuration reloaded = saved.allConfigurations().get(0);
            assertEquals("ARM-LINA", reloaded.reference());
            assertEquals(configuration.convert.configurationId(ConfigurationIdStyle.IDENTIFIERS),
                reloaded.convert.configurationId(ConfigurationIdStyle.IDENTIFIERS));
        }
    }
}
