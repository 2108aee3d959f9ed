package app.image;

import app.data.DataLayer;
import app.data.EntityWrapper;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the shade_types table of the data layer. Adds nothing beyond the EntityWrapper bound to the given
 * DataLayer.
 */
public final class ImageData extends EntityWrapper {
    public ImageData(@NotNull DataLayer instance) {
        super(instance);
    }
}
