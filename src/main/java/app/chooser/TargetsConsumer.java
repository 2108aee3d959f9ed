/*
 * Receives a list of targets, stores it on the default controller's chooser data, and then
 * refreshes the container's section content.
 */
package app.chooser;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;
import app.home.ChooserController;
import app.search.ConfigurableTargets;
import app.search.ShadeConfigurationState;

public final class TargetsConsumer implements Consumer {
    public final Chooser_Container container;
    public final boolean keepCurrent;

    public TargetsConsumer(final Chooser_Container container, final boolean keepCurrent) {
        this.container = container;
        this.keepCurrent = keepCurrent;
    }

    @Override
    public void accept(final Object object) {
        // The emitted object must be a List; its element type is not checked here.
        final List x = (List) object;
        final ChooserController controller = (ChooserController) Chooser_Container.getDefaultController(container);
        // Without a ChooserController or its chooser data the targets are dropped, but the section
        // refresh below still runs.
        final ShadeConfigurationState chooserData = controller != null ? controller.getChooserData() : null;
        if (chooserData != null) {
            chooserData.configurableTargets = new ConfigurableTargets(x);
        }
        // When keepCurrent is set or no tab is selected, null is passed instead of the selected
        // tab's section.
        final ShadeConfigurationState selectedTab =
                keepCurrent
                ? null
                : Chooser_Container.selectedTabViewModel(container);
        Chooser_Container.updateSectionContent(
                container,
                selectedTab != null ? selectedTab.section : null
        );
    }
}
