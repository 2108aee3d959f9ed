package presenters;

import app.home.ProjectRecapFragment;
import app.search.PaneMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import contracts.RecapContract;

import java.util.List;

/**
 * The presenter of the recap's configuration list: opens a configuration's details in the recap's
 * controller, which then tells the recap's screens.
 */
public final class RecapPresenter implements RecapContract {
    private final ProjectRecapFragment controller;

    /** How the details open: from the list (with a back button) or alone. */
    public PaneMode detailsMode;

    /** The configurations that the recap lists (the controller's own list). */
    public final List<Configuration> configurations;

    /** The configuration whose details open. */
    public Configuration selectedConfiguration;

    public RecapPresenter(final ProjectRecapFragment controller) {
        this.controller = controller;
        this.configurations = controller.basicConfigurations;
        this.detailsMode = controller.getDisplayMode();
        this.selectedConfiguration = controller.getSelectedConfiguration();
    }

    /** Shows the details of {@link #selectedConfiguration} in {@link #detailsMode}. */
    public void showDetails() {
        controller.setDisplayMode(detailsMode);
        controller.setSelectedConfiguration(selectedConfiguration);
        controller.refreshListeners();
    }
}
