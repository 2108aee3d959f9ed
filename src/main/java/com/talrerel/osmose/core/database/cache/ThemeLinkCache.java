package com.talrerel.osmose.core.database.cache;

import app.dorraren.ThemeLinkProjection;
import cache.Cursor2;
import java.util.Set;
import storage.Connection;

/**
 * The local cache table of the theme links (theme_links: theme_id, zone_id, shade_id), as the
 * cache manager holds it for the theme links endpoint.
 */
public interface ThemeLinkCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();

    /**
     * The links of the given themes, joined on their shades, with the columns that projection
     * names (SHADE_IDS_ONLY: the linked shade id alone, in column 0).
     */
    Cursor2 themeLinks(Set<Long> themeIds, ThemeLinkProjection projection);
}
