package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import app.bootstrap.AppController;
import app.configuration.selection.ConfigurationSelection;
import com.talrerel.osmose.android.activities.LinkActivity;
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Open a project by its code: a project_code link asks the stand-in's mini-config service what the
 * code stands for and opens that configuration (Lina with its fronts in Midnight blue) in the configurator; a code the service doesn't know
 * opens nothing and tells the code is bad.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectCodeTest {
    @Test
    public void aCodeOpensItsConfigurationAndABadCodeShowsItsError() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

            Intent opened = open("osmose://open?deepLinkType=project_code&projectCode=MC-1");
            assertEquals(VisualizationActivityPortrait.class.getName(), opened.getComponent().getClassName());
            ConfigurationSelection selection = AppController.getRouter().pendingLoad.getSecond();
            Configuration lina = selection.project.basicConfigurations().get(0);
            assertEquals("ARM-LINA", lina.reference());
            for (ConfigurableTarget target : lina.targets.allTargets()) {
                if (target.name().equals("Fronts")) assertEquals("Midnight blue", lina.shades().get(target.mainInstance()).name());
            }

            assertNull(open("osmose://open?deepLinkType=project_code&projectCode=MC-404"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_bad_project_code),
                ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the link activity on the link until it starts the link's target (null if none). */
    private static Intent open(String link) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), LinkActivity.class);
        ActivityController<LinkActivity> controller = Robolectric.buildActivity(LinkActivity.class, intent).setup();
        Intent started = null;
        for (int i = 0; i < 10 && started == null; i++) {
            Catalogue.settle();
            started = shadowOf(controller.get()).getNextStartedActivity();
        }
        controller.pause().stop().destroy();
        return started;
    }
}
