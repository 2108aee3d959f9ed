package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.configurator.chooser.ChooserItem;
import app.configurator.chooser.TargetItem;
import app.configurator2.ConfigTarget;
import app.configurator2.TargetSelection;
import app.data.DataLayer;
import app.events2.UserAction;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Configure a configurable target in-app: the configurator's configure-shades button opens the part
 * chooser on the furniture's configurable targets (the stand-in's overridable Fronts zone); the
 * target's tab opens the configuration toolbox on that target's part, and the shade chosen there
 * goes on the target.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppConfigurationTest {
    @Test
    public void aTargetPickedInTheChooserTakesTheChosenShade() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.router.onAction(UserAction.CONFIGURE_SHADES);
            Chooser_Container chooser = null;
            for (int i = 0; i < 20 && (chooser == null || chooser.getTabs().isEmpty()); i++) {
                Catalogue.settle();
                for (Fragment fragment : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
                    Fragment found = fragment.getChildFragmentManager().findFragmentByTag("DorraRenFragmentTag");
                    if (found != null) chooser = (Chooser_Container) found;
                }
            }
            TargetItem tab = (TargetItem) chooser.getTabs().get(0);
            assertEquals("Fronts", tab.getTitle());

            chooser.onTabClicked((ChooserItem) tab);
            TargetSelection opened = screen.router.toolbox.currentConfig;
            assertEquals(ConfigTarget.TARGET_CONFIG_POINT_SHADES, opened.kind);

            ConfigurableTarget fronts = tab.target;
            Shade grey = (Shade) DataLayer.Companion.getShadeData().createShade(screen.configuration, 4L, null, null,
                fronts.mainInstance(), null);
            screen.router.applyChoice(opened.getConfigurationId(), new DorraRenItem(0L, grey),
                Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);
            assertEquals(4L, screen.shadeOn("Fronts").id());
        }
    }
}
