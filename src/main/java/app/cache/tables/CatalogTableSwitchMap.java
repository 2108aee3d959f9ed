package app.cache.tables;

import catalogs.CatalogScope;

/**
 * The case numbers of CatalogTable.buildQuery's switch on the catalog scope: CATEGORIES is case 1.
 */
final class CatalogTableSwitchMap {
    static final int[] $SwitchMap$catalogs$CatalogScope = new int[CatalogScope.values().length];

    static {
        $SwitchMap$catalogs$CatalogScope[CatalogScope.CATEGORIES.ordinal()] = 1;
    }

    private CatalogTableSwitchMap() {
    }
}
