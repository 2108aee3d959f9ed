/*
 * Cache table version: one wide table of marker and video URLs plus display and enable flags,
 * created with no index. processResponse maps records through a VersionMapper bound to this table.
 * resolveFlag and resolveString are static helpers that merge a response field with the matching
 * value read from an optional Version object. dropTable drops or empties the table, and
 * listPending always returns an empty list.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.ValueMap;
import cache.Database;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import com.talrerel.osmose.core.model.objects.server.Version;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VersionTable extends BaseTable {
    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE version (_id INTEGER PRIMARY KEY,displayed_marker_url VARCHAR,marker_url VARCHAR,video_url VARCHAR,display_advanced_settings BOOLEAN,display_cart BOOLEAN,display_main_categories BOOLEAN,display_poic BOOLEAN,display_poii BOOLEAN,display_primary_button BOOLEAN,display_projects BOOLEAN,display_secondary_button BOOLEAN,display_web_link_in_3d BOOLEAN,display_wip BOOLEAN,enable_ar_on_room BOOLEAN,enable_default_shade_category BOOLEAN,enable_i3db_version BOOLEAN,enable_interactive_menu BOOLEAN,enable_multimeuble BOOLEAN,enable_multimeuble_without_room BOOLEAN,enable_poi_hiding BOOLEAN,enable_pro_app BOOLEAN,enable_user_captures BOOLEAN )");
    }

    @Override
    public void dropTable(boolean ignoreIfExists) {
        Database database = getDatabase();
        // True drops the table. False deletes all rows and keeps the schema.
        if (ignoreIfExists) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map(new VersionMapper(this));
    }

    @Override
    public String getTableName() {
        return "version";
    }

    // A flag set either in the data or by the version is enabled.
    public static final boolean resolveFlag(VersionTable versionTable, ValueMap data, Version version, String dataKey, boolean defaultValue, Function1 versionFlag) {
        // The version accessor is only called when a version exists, and it may itself return
        // null.
        Boolean versionFlagValue = version != null ? (Boolean) versionFlag.invoke(version) : null;
        // When dataKey is absent, the data side falls back to defaultValue.
        boolean flag = data.getBoolean(dataKey, defaultValue);
        // With no version value, the result is just the data value, or defaultValue when the key
        // is absent.
        if (versionFlagValue == null) {
            return flag;
        }
        // Either side being true wins. Data false with version true gives true, and only both
        // false gives false.
        if (flag || versionFlagValue.booleanValue()) {
            return true;
        }
        return false;
    }

    // The data's value is kept only when the version sets none or the same one.
    public static final String resolveString(VersionTable versionTable, ValueMap data, Version version, String dataKey, Function1 versionValue) {
        // As in resolveFlag, the accessor is skipped when no version is given.
        String versionString = version != null ? (String) versionValue.invoke(version) : null;
        String dataString = data.getNonBlankString(dataKey);
        // With no version string, the data's non-blank string is returned as it is, which may be
        // null.
        if (versionString == null) {
            return dataString;
        }
        if (Intrinsics.areEqual(versionString, dataString)) {
            return dataString;
        }
        // The strings differ, so the result is null. Version "a" with data "b" gives null, and so
        // does version "a" with no data string.
        return null;
    }

    public VersionTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }
}
