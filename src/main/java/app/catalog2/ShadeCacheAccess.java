/*
 * The static getCache returns the config field, typed ExportFormat, of the DataLayer bound to the
 * given wrapper.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import export.ExportFormat;
import org.jetbrains.annotations.NotNull;

public final class ShadeCacheAccess extends EntityWrapper {
    public ShadeCacheAccess(@NotNull DataLayer instance) {
        super(instance);
    }

    public static final ExportFormat getCache(ShadeCacheAccess shadeCacheAccess) {
        return shadeCacheAccess.instance.config;
    }
}
