package m4;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

/**
 * One request to load parts: the configuration they are announced for, its chooser item, and the
 * configuration that keeps the displayed parts.
 */
public final class PartsLoadRequest {
    public final Configuration configuration;
    public final DorraRenItem item;
    public final Configuration partHolder;
    /** The part to load when it is not the item's own part (a copy, a default part ...). */
    public com.talrerel.osmose.core.model.objects.server.BasePart part;
    /** Run once the parts are loaded (or their load failed). */
    public Runnable[] callbacks;
    /** Whether the part is applied to the other places that take it too. */
    public com.talrerel.osmose.core.model.utils.parts.AutoApplyMode autoApplyMode =
            com.talrerel.osmose.core.model.utils.parts.AutoApplyMode.DEFAULT;

    /** The chooser's item that the loaded parts are shown for, when it is not {@link #item}. */
    public DorraRenItem chooserItem;

    public PartsLoadRequest(Configuration configuration, DorraRenItem item, Configuration partHolder) {
        this.configuration = configuration;
        this.item = item;
        this.partHolder = partHolder;
    }

    /**
     * A request for the configuration with {@code instanceId} in the selection of
     * {@code controller}, which keeps its own displayed parts.
     *
     * @throws IllegalArgumentException when the selection has no such configuration
     */
    public PartsLoadRequest(app.dorraren.ControllerOperation controller, long instanceId) {
        this(configurationOf(controller, instanceId), null, configurationOf(controller, instanceId));
    }

    /** Drops what is left of the request once done: its part, its chooser item and its callbacks. */
    public void clear() {
        part = null;
        chooserItem = null;
        callbacks = null;
    }

    private static Configuration configurationOf(app.dorraren.ControllerOperation controller, long instanceId) {
        for (Configuration configuration : controller.getConfigurationStore().selection.project.allConfigurations()) {
            if (configuration.instanceId() == instanceId) {
                return configuration;
            }
        }
        throw new IllegalArgumentException("No configuration " + instanceId + " in the selection");
    }
}
