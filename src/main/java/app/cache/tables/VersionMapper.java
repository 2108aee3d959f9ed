/*
 * Builds the single row of the version cache table from a ValueMap of version data. Each call
 * first reads the version stored before, provided a DataLayer exists and its version data is
 * ready. It then passes the new data, that old version, the column name and a per-column getter to
 * VersionTable.resolveString for the three urls, or to resolveFlag for the nineteen flags. The
 * result is a single-row TableRows for the version table.
 */
package app.cache.tables;

import app.catalog2.ConfigurationSnapshot;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import com.talrerel.osmose.core.model.objects.server.Version;

import functions.Mapper;

import java.util.ArrayList;

/**
 * Turns the API's version into the single row of the version table. Each flag and url is resolved
 * against the version stored before (see VersionTable.resolveFlag and resolveString).
 */
public final class VersionMapper implements Mapper {
    /**
     * This table is passed as the first argument to every resolve call.
     */
    public final VersionTable table;

    public VersionMapper(VersionTable table) {
        this.table = table;
    }

    @Override
    public final Object apply(Object value) {
        // The value must be a ValueMap, or the cast throws ClassCastException.
        ValueMap data = (ValueMap) value;
        // The stored version is read on every call, so each mapped version is resolved against
        // whatever is stored at that moment.
        Version old = storedVersion();
        VersionTable t = this.table;
        // A fresh builder is made on each call, so no state carries over between versions.
        ValuesBuilder row = new ValuesBuilder();
        // The table holds one row only.
        row.put("_id", 1L);
        // Each key string serves both as the column name and as the key given to the resolver, so
        // the two always match.
        row.putString("displayed_marker_url", VersionTable.resolveString(t, data, old, "displayed_marker_url", VersionDisplayedMarkerUrlGetter.INSTANCE));
        row.putString("marker_url", VersionTable.resolveString(t, data, old, "marker_url", VersionMarkerUrlGetter.INSTANCE));
        row.putString("video_url", VersionTable.resolveString(t, data, old, "video_url", VersionVideoUrlGetter.INSTANCE));
        // All nineteen flags pass false as the default argument to resolveFlag.
        row.putBoolean("display_advanced_settings", VersionTable.resolveFlag(t, data, old, "display_advanced_settings", false, VersionDisplayAdvancedSettingsGetter.INSTANCE));
        row.putBoolean("display_cart", VersionTable.resolveFlag(t, data, old, "display_cart", false, VersionDisplayCartGetter.INSTANCE));
        row.putBoolean("display_main_categories", VersionTable.resolveFlag(t, data, old, "display_main_categories", false, VersionDisplayMainCategoriesGetter.INSTANCE));
        row.putBoolean("display_poic", VersionTable.resolveFlag(t, data, old, "display_poic", false, DisplayPoicGetter.INSTANCE));
        row.putBoolean("display_poii", VersionTable.resolveFlag(t, data, old, "display_poii", false, DisplayPoiiGetter.INSTANCE));
        row.putBoolean("display_primary_button", VersionTable.resolveFlag(t, data, old, "display_primary_button", false, DisplayPrimaryButtonGetter.INSTANCE));
        row.putBoolean("display_projects", VersionTable.resolveFlag(t, data, old, "display_projects", false, DisplayProjectsGetter.INSTANCE));
        row.putBoolean("display_secondary_button", VersionTable.resolveFlag(t, data, old, "display_secondary_button", false, DisplaySecondaryButtonGetter.INSTANCE));
        row.putBoolean("display_web_link_in_3d", VersionTable.resolveFlag(t, data, old, "display_web_link_in_3d", false, DisplayWebLinkIn3dGetter.INSTANCE));
        row.putBoolean("display_wip", VersionTable.resolveFlag(t, data, old, "display_wip", false, DisplayWipGetter.INSTANCE));
        row.putBoolean("enable_ar_on_room", VersionTable.resolveFlag(t, data, old, "enable_ar_on_room", false, EnableArOnRoomsGetter.INSTANCE));
        row.putBoolean("enable_default_shade_category", VersionTable.resolveFlag(t, data, old, "enable_default_shade_category", false, EnableDefaultShadeCategoryGetter.INSTANCE));
        row.putBoolean("enable_i3db_version", VersionTable.resolveFlag(t, data, old, "enable_i3db_version", false, EnableI3dbVersionGetter.INSTANCE));
        row.putBoolean("enable_interactive_menu", VersionTable.resolveFlag(t, data, old, "enable_interactive_menu", false, VersionInteractiveMenuGetter.INSTANCE));
        row.putBoolean("enable_multimeuble", VersionTable.resolveFlag(t, data, old, "enable_multimeuble", false, VersionMultimeubleGetter.INSTANCE));
        row.putBoolean("enable_multimeuble_without_room", VersionTable.resolveFlag(t, data, old, "enable_multimeuble_without_room", false, VersionMultimeubleWithoutRoomGetter.INSTANCE));
        row.putBoolean("enable_poi_hiding", VersionTable.resolveFlag(t, data, old, "enable_poi_hiding", false, VersionPoiHidingGetter.INSTANCE));
        row.putBoolean("enable_pro_app", VersionTable.resolveFlag(t, data, old, "enable_pro_app", false, VersionProAppGetter.INSTANCE));
        row.putBoolean("enable_user_captures", VersionTable.resolveFlag(t, data, old, "enable_user_captures", false, VersionUserCapturesGetter.INSTANCE));
        // Only one row is added, matching the fixed _id of 1.
        ArrayList<ValuesBuilder> rows = new ArrayList<>();
        rows.add(row);
        return new TableRows("version", rows);
    }

    /** The version stored before this download, or null when there is none yet. */
    private static Version storedVersion() {
        // Without an existing DataLayer instance, old is null and every column is resolved with no
        // earlier version.
        if (DataLayer.Companion.getExistingInstance() == null) {
            return null;
        }
        // getVersionData is reached only once a DataLayer exists.
        ConfigurationSnapshot snapshot = DataLayerAccessorsKt.getVersionData();
        // A snapshot that is not ready also gives null, the same as having no DataLayer.
        return snapshot.isReady() ? snapshot.get() : null;
    }
}
