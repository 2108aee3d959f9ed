package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.DataLayer;
import app.data.TableType;
import app.events2.UserAction;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The configurator's save and save-and-close buttons (their user actions on the configurator's
 * controller): the first save creates the project on screen; after a change, save-and-close
 * stores the project's configurations and closes the configurator.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveFromConfiguratorTest {
    @Test
    public void saveCreatesTheProjectAndSaveAndCloseStoresTheChange() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Project project = screen.router.configurationStore.selection.project;

            screen.router.onAction(UserAction.PROJECT_SAVE);
            for (int i = 0; i < 10 && !project.isSaved(); i++) {
                Catalogue.settle();
            }
            assertTrue(project.isSaved());

            Configuration configuration = screen.configuration;
            Shade grey = (Shade) DataLayer.Companion.getShadeData().createShade(configuration, 4L, null, null,
                screen.target("Fronts").mainInstance(), null);
            screen.router.applyChoice(configuration.instanceId(), new DorraRenItem(0L, grey),
                Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);
            Catalogue.settle();
            screen.router.onAction(UserAction.PROJECT_SAVE_AND_CLOSE);
            for (int i = 0; i < 10 && !screen.activity.isFinishing(); i++) {
                Catalogue.settle();
            }

            assertTrue(screen.activity.isFinishing());
            Project saved = ((ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS))
                .loadProject(project.id());
            Configuration stored = saved.allConfigurations().get(0);
            assertEquals(4L, ((Shade) stored.shades().get(stored.targets.allTargets().get(2).mainInstance())).id());
        }
    }
}
