/*
 * A stateless mapper, shared through INSTANCE, that turns a list of ids from a stream into a
 * publisher loading those furniture items by id.
 */
package app.catalog.ui;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemIdsMapper implements io.reactivex.rxjava3.functions.Function<List, org.reactivestreams.Publisher<?>> {
    public static final ItemIdsMapper INSTANCE = new ItemIdsMapper();

    @Override
    public org.reactivestreams.Publisher<?> apply(List o) {
        List ids = o;
        // A null list fails here at once, before the data layer is reached.
        Intrinsics.checkNotNullParameter(ids, "ids");
        DataLayer.Companion.getClass();
        return DataLayerAccessorsKt.getFurnitureData().loadByIds(ids);
    }
}
