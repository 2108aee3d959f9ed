/*
 * Builds one CreatorParams describing an accessory load for the given modifiables in one catalog
 * and hands it to PriroZa.create. Each row's owner id and item id are read from cursor columns 22
 * and 23 through PriceSelector selectors 0 and 1. The LruCache field is the only state kept
 * between calls, and close empties it.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import app.recap.SwitchFunction;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import priroza.PriroZa;
import priroza.CreatorParams;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import app.cache.LruCache;

import java.util.Collection;

/**
 * Loads accessories for modifiables through PriroZa. The 50-entry cache is kept
 * across calls until close.
 */
public final class AccessorySyncer extends EntityWrapper {
    /**
     * One cache per syncer, put into every CreatorParams built here, so entries left by an earlier
     * syncAccessories call stay available to later ones until close.
     */
    public final LruCache cache = new LruCache(50);

    public final void syncAccessories(Collection accessorizables, Catalog associatedCatalog) {
        Intrinsics.checkNotNullParameter(accessorizables, "accessorizables");
        Intrinsics.checkNotNullParameter(associatedCatalog, "associatedCatalog");
        CreatorParams creatorParams = new CreatorParams();
        creatorParams.cache = this.cache;
        creatorParams.modifiables = accessorizables;
        creatorParams.catalog = associatedCatalog;
        // ACCESSORIES selects the kind of modifiable being loaded; ZoneSyncer fills the same
        // params with SHADES.
        creatorParams.modifiableType = Modifiable.ModifiableType.ACCESSORIES;
        creatorParams.cursorFactory = new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(26, this, associatedCatalog);
        creatorParams.modifiablesGetter = new SwitchFunction(1, this);
        // A new temp-data object is made on each call and handed to the row mapper, so two calls
        // never pass it the same object.
        AssemblyLocation.LocationTempData locationTempData = new AssemblyLocation.LocationTempData();
        creatorParams.rowMapper = new LocationZoneMapper(this, locationTempData, 0);
        // Selector 0 reads column 22 as the owner id and selector 1 reads column 23 as the item
        // id, both as longs.
        creatorParams.ownerIdReader = new PriceSelector(0);
        creatorParams.itemIdReader = new PriceSelector(1);
        PriroZa.create(creatorParams);
    }

    @Override
    public final void close() {
        // Empties the shared cache with evictAll, so the next sync starts with no cached entries.
        this.cache.evictAll();
    }

    public AccessorySyncer(@NotNull DataLayer instance) {
        super(instance);
    }
}
