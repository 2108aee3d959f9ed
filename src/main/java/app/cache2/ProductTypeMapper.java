package app.cache2;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.core.CoreUtils;

import xe.n_2;

import zf.g;

/**
 * Keep this table name equal to ProductTypeCache.getTableName() and the name used in its
 * dropTable.
 */
public final class ProductTypeMapper implements n_2 {
    public final ProductTypeCache cache;

    public ProductTypeMapper(final ProductTypeCache productTypeCache) {
        this.cache = productTypeCache;
    }

    @Override
    public Object apply(final Object obj) {
        final ValueMap valueMap = (ValueMap) obj;
        g.l(valueMap, "productType");
        return new TableRows("product_types", CoreUtils.buildTypeRecords(valueMap));
    }
}
