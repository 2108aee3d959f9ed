package app.configuration.selection;

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

public final class LoadProgressCompanion {
    /**
     * Key of a {@link LoadProgress} in the store: the configuration's instance id and the item
     * (null for a load that is not tied to a chooser item).
     */
    public static Object key(long instanceId, DorraRenItem item) {
        return java.util.Arrays.asList(instanceId, item);
    }
}
