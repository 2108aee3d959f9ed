package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;

/**
 * {@link EntityWrapper} bound to a {@link DataLayer} instance.
 */
public final class DatabaseInstanceAccessor extends EntityWrapper {
    /**
     * Adds no behaviour; only narrows the constructor argument to a DataLayer.
     */
    public DatabaseInstanceAccessor(final DataLayer instance) {
        super(instance);
    }
}
