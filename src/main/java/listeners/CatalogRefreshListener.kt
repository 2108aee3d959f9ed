package listeners

/** A catalogue list, refreshed (see RefreshListener) when its catalogue screens change. */
interface CatalogRefreshListener : RefreshListener
