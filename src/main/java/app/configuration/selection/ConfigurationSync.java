package app.configuration.selection;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.Collection;

import selection.SyncListener;

/**
 * Tells a listener of the project's changes, with the defaults of the arguments that mask marks as
 * left out (bit 32: resetOnRecap, bit 64: skipProductListRefresh, both false then).
 */
public final class ConfigurationSync {
    private ConfigurationSync() {
    }

    /**
     * Tells listener that the added, modified and removed configurations of project changed.
     *
     * @param defaultMarker must be null
     */
    public static void sync(
            final SyncListener listener,
            final Project project,
            final boolean displayProductList,
            final Collection<?> added,
            final Collection<?> modified,
            final Collection<?> removed,
            final boolean resetOnRecap,
            final boolean skipProductListRefresh,
            final int mask,
            final Object defaultMarker) {
        if (defaultMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onProjectChanged");
        }
        listener.onProjectChanged(
                project,
                displayProductList,
                added,
                modified,
                removed,
                (mask & 32) == 0 && resetOnRecap,
                (mask & 64) == 0 && skipProductListRefresh);
    }
}
