package app.configurator2;

import app.picking.DisplayMode;

import java.io.Serializable;
import java.util.List;

/**
 * A configuration point of the 3D view: the accessory instance it stands on (-1 for the
 * furniture's structure), how its targets are changed, and the names of the targets, numbered
 * when the accessors are incremental.
 */
public final class ConfigPoint implements Serializable {
    public final long instanceId;
    public final DisplayMode mode;
    public final boolean useIncrementalAccessors;
    public final List<String> targets;

    public ConfigPoint(long instanceId, DisplayMode mode, boolean useIncrementalAccessors, List<String> targets) {
        this.instanceId = instanceId;
        this.mode = mode;
        this.useIncrementalAccessors = useIncrementalAccessors;
        this.targets = targets;
    }
}
