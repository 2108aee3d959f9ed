/*
 * A stateless mapping function for reactive streams. It turns a list of ids into the furniture
 * data layer's getByIds result, and the single shared INSTANCE serves every caller.
 */
package app.ui.screens;

import app.data.DataLayerAccessorsKt;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class IdListMapper implements Function {
    public static final IdListMapper INSTANCE = new IdListMapper();

    @Override
    public final Object apply(Object obj) {
        List idList = (List) obj;
        // A null list throws here, before the data layer is queried.
        Intrinsics.checkNotNullParameter(idList, "ids");
        return DataLayerAccessorsKt.getFurnitureData().getByIds(idList);
    }
}
