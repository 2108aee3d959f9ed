/*
 * Extends DressingThemeLinkData with only a constructor that passes the DataLayer up, so all of
 * its behaviour is inherited.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import org.jetbrains.annotations.NotNull;

public final class TagRepository extends com.talrerel.osmose.core.datalayer.cached.DressingThemeLinkData {
    public TagRepository(@NotNull DataLayer instance) {
        super(instance);
    }
}
