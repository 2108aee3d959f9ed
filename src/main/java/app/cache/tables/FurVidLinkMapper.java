package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Maps one server furniture-video link item to a single fur_vid_link row holding f_id and v_id.
 * The row is returned as a one-row TableRows.
 */
public final class FurVidLinkMapper implements io.reactivex.rxjava3.functions.Function {
    public static final FurVidLinkMapper INSTANCE = new FurVidLinkMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        Intrinsics.checkNotNullParameter(valueMap, "link");
        ArrayList arrayList = new ArrayList();
        // A fresh ValuesBuilder is made here, after checking that the item is non-null.
        ValuesBuilder valuesBuilder = new ValuesBuilder();
        valuesBuilder.putLong("f_id", a_2.k(valueMap, "id", valuesBuilder, "_id", "furniture_id"));
        // The video id is read as a boxed Long, with no zero default.
        valuesBuilder.putLong("v_id", valueMap.getBoxedLong("video_id"));
        arrayList.add(valuesBuilder);
        return new TableRows("fur_vid_link", arrayList);
    }
}
