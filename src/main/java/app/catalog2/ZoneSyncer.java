/*
 * Works like AccessorySyncer but for shades. It builds CreatorParams over the colorables of one
 * catalog with type SHADES and a ZoneTempData row mapper, reads owner and item ids from cursor
 * columns 16 and 17 through PriceSelector 2 and 3, then calls PriroZa.create. The cache field
 * persists across calls and close empties it.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import app.recap.SwitchFunction;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Zone;
import priroza.PriroZa;
import priroza.CreatorParams;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import app.cache.LruCache;

import java.util.Collection;

/**
 * Loads shades for colorables through PriroZa. The 50-entry cache is kept across
 * calls until close.
 */
public final class ZoneSyncer extends EntityWrapper {
    /**
     * Shared by every syncZones call on this object.
     */
    public final LruCache cache = new LruCache(50);

    public final void syncZones(Collection colorables, Catalog associatedCatalog) {
        Intrinsics.checkNotNullParameter(colorables, "colorables");
        Intrinsics.checkNotNullParameter(associatedCatalog, "associatedCatalog");
        CreatorParams creatorParams = new CreatorParams();
        creatorParams.cache = this.cache;
        creatorParams.modifiables = colorables;
        creatorParams.catalog = associatedCatalog;
        creatorParams.modifiableType = Modifiable.ModifiableType.SHADES;
        creatorParams.cursorFactory = new com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(0, this, associatedCatalog);
        creatorParams.modifiablesGetter = new SwitchFunction(2, this);
        // A new temp-data object is made on each call and passed to LocationZoneMapper with a last
        // argument of 1, where AccessorySyncer passes 0.
        Zone.ZoneTempData zoneTempData = new Zone.ZoneTempData();
        creatorParams.rowMapper = new LocationZoneMapper(this, zoneTempData, 1);
        // Selector 2 reads column 16 as the owner id and selector 3 reads column 17 as the item
        // id.
        creatorParams.ownerIdReader = new PriceSelector(2);
        creatorParams.itemIdReader = new PriceSelector(3);
        PriroZa.create(creatorParams);
    }

    @Override
    public final void close() {
        // Empties the shared cache with evictAll, so the next sync starts with no cached entries.
        this.cache.evictAll();
    }

    public ZoneSyncer(@NotNull DataLayer instance) {
        super(instance);
    }
}
