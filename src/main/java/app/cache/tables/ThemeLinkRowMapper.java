/*
 * Maps one theme link record into a single theme_links row, filling theme_id and shade_id through
 * a_2.k and returning it as TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class ThemeLinkRowMapper implements io.reactivex.rxjava3.functions.Function {
    /**
     * Stateless shared instance, used by ThemeLinkTable.processResponse for every response item.
     */
    public static final ThemeLinkRowMapper INSTANCE = new ThemeLinkRowMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap themeLink = (ValueMap) obj;
        ValuesBuilder zoneLink = a_2.i(themeLink, "themeLink");
        ArrayList arrayList = new ArrayList();
        zoneLink.long_("theme_id", a_2.k(themeLink, "id", zoneLink, "_id", "theme_id"));
        zoneLink.long_("shade_id", a_2.k(themeLink, "zone_id", zoneLink, "zone_id", "shade_id"));
        arrayList.add(zoneLink);
        return new TableRows("theme_links", arrayList);
    }
}
