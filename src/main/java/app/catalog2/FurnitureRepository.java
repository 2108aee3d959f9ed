package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import org.jetbrains.annotations.NotNull;

/**
 * Adds nothing beyond the EntityWrapper bound to the given DataLayer.
 */
public final class FurnitureRepository extends EntityWrapper {
    public FurnitureRepository(@NotNull DataLayer instance) {
        super(instance);
    }
}
