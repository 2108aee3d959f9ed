/*
 * Converts one ValueMap from a response stream into a TableRows batch for "product_types", with
 * its records built by CoreUtils.buildTypeRecords.
 */
package app.cache2;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.core.CoreUtils;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ProductTypeMapper implements Function {
    public final ProductTypeCache cache;

    public ProductTypeMapper(final ProductTypeCache productTypeCache) {
        this.cache = productTypeCache;
    }

    @Override
    public Object apply(final Object obj) {
        // A non-ValueMap input fails this cast with ClassCastException; a null passes the cast and
        // is then rejected by the check below.
        final ValueMap valueMap = (ValueMap) obj;
        Intrinsics.checkNotNullParameter(valueMap, "productType");
        return new TableRows("product_types", CoreUtils.buildTypeRecords(valueMap));
    }
}
