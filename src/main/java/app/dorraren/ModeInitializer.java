/*
 * Sets the configuration store's 3D mode. The mode comes from the first element of the presenter's
 * pending load, and VIEWER is used when there is no pending load or that element is null. initMode
 * always derives the mode this way. init$default uses a mode passed in, unless it is null or bit 1
 * of the mask discards it.
 */
package app.dorraren;

import app.configurator.furniture.ConfigurationService;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

public abstract class ModeInitializer {
    /**
     * Sets the presenter's mode: the mode of its pending load, else VIEWER.
     */
    public static void initMode(final ChooserPresenter presenter) {
        final kotlin.Triple pending = presenter.pendingLoad;
        final Mode3d storedMode = pending != null ? (Mode3d) pending.getFirst() : null;
        presenter.configurationStore.setMode(storedMode == null ? Mode3d.VIEWER : storedMode);
    }

    /**
     * A non-null marker always throws, so any caller must pass null.
     */
    public static void init$default(final ConfigurationService instance, Mode3d defaultValue, final int mask, final Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
        }
        Mode3d storedMode = null;
        // When mask bit 1 is set, the passed mode is ignored. For example, mask 1 with any mode
        // behaves the same as passing null.
        if ((mask & 1) != 0) {
            defaultValue = null;
        }
        // The instance must be a ChooserPresenter; any other ConfigurationService fails this cast.
        final ChooserPresenter presenter = (ChooserPresenter) instance;
        if (defaultValue == null) {
            final kotlin.Triple propertyValue = presenter.pendingLoad;
            if (propertyValue != null) {
                storedMode = (Mode3d) propertyValue.getFirst();
            }
            if (storedMode == null) {
                defaultValue = Mode3d.VIEWER;
            } else {
                defaultValue = storedMode;
            }
        }
        presenter.configurationStore.setMode(defaultValue);
    }
}
