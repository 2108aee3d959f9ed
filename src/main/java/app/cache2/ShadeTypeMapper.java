/*
 * Converts one ValueMap from a response stream into a TableRows batch for "shade_types", with its
 * records built by CoreUtils.buildTypeRecords.
 */
package app.cache2;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.core.CoreUtils;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ShadeTypeMapper implements Function {
    public final ShadeTypeCache cache;

    public ShadeTypeMapper(final ShadeTypeCache shadeTypeCache) {
        this.cache = shadeTypeCache;
    }

    @Override
    public Object apply(final Object obj) {
        // A non-ValueMap input fails this cast with ClassCastException; a null passes the cast and
        // is then rejected by the check below.
        final ValueMap valueMap = (ValueMap) obj;
        Intrinsics.checkNotNullParameter(valueMap, "productType");
        return new TableRows("shade_types", CoreUtils.buildTypeRecords(valueMap));
    }
}
