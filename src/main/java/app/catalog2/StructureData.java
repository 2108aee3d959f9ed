package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the structures table of the data layer. Adds nothing beyond the EntityWrapper bound to the
 * given DataLayer.
 */
public final class StructureData extends EntityWrapper {
    public StructureData(@NotNull DataLayer instance) {
        super(instance);
    }
}
