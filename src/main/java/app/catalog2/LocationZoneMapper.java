/*
 * Turns one query row plus its Catalog into a catalog target entity: an AssemblyLocation with kind
 * 0, and a Zone with any other kind. Each call writes the row's columns into the temp data object
 * given to the constructor and builds the entity from it. That same scratch object is therefore
 * overwritten on every call. The owner and data fields must have the runtime types the chosen kind
 * casts them to.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.AssemblyTags;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Zone;

import app.data.CursorWrapper;
import app.data.EntityWrapper;

import mapping.BiMapper;

public final class LocationZoneMapper implements BiMapper {

    /**
     * Must be a LocationTempData for kind 0 and a ZoneTempData otherwise; the same instance is
     * filled on each call.
     */
    public final BaseTarget.TargetTempData data;
    /**
     * Must be an AccessorySyncer for kind 0 and a ZoneSyncer otherwise, because the cast runs on
     * every call.
     */
    public final EntityWrapper owner;
    public final int kind;

    @Override
    public Object apply(Object a, Object b) {
        // a is the CursorWrapper positioned on the row, and b is the Catalog attached to the
        // result.
        switch (kind) {
            default:
                final Zone.ZoneTempData target = (Zone.ZoneTempData) data;
                final CursorWrapper dbResult = (CursorWrapper) a;
                final Catalog catalog = (Catalog) b;
                final ZoneSyncer mine = (ZoneSyncer) owner;
                target.id = dbResult.getLong(0);
                target.name = dbResult.getStringOrEmpty(1);
                target.guidance = dbResult.getString(2);
                target.materialIds = Zone.materialIdsFromString(dbResult.getStringOrEmpty(3));
                target.position = dbResult.getInt(4);
                target.configTarget = dbResult.getString(5);
                // Read from the raw row rather than a typed getter so that a stored null survives;
                // the value must be a Float or null. A stored 0f is then turned into null, so 0f
                // gives no increment while 15f stays 15f.
                Float increment = (Float) dbResult.getRow()[6];
                if (increment != null && increment == 0f) {
                    increment = null;
                }
                target.rotationIncrement = increment;
                target.isVisibleInRecap = dbResult.getBooleanOrTrue(7);
                target.isLinkedUsingPriceCategories = dbResult.getBoolean(8);
                target.overridable = dbResult.getBoolean(9);
                target.filterable = dbResult.getBoolean(10);
                target.autoApplyEverywhere = dbResult.getBoolean(11);
                target.autoAddOnTheme = dbResult.getBoolean(12);
                target.isMasterTarget = dbResult.getBooleanOrTrue(13);
                target.isLinkedToSimilarTargets = dbResult.getBooleanOrTrue(14);
                target.autoApplyOnModule = dbResult.getBoolean(15);
                target.catalog = catalog;
                return new Zone(target);

            case 0:
                final AssemblyLocation.LocationTempData raw =
                    (AssemblyLocation.LocationTempData) data;
                final CursorWrapper cb = (CursorWrapper) a;
                final Catalog cc = (Catalog) b;
                final AccessorySyncer mc = (AccessorySyncer) owner;
                // Column positions for locations differ from zones: the name is column 2, not 1,
                // and columns 22 and 23 are not read.
                raw.id = cb.getLong(0);
                raw.name = cb.getStringOrEmpty(2);
                raw.guidance = cb.getString(3);
                raw.zonesGuidance = cb.getString(4);
                raw.internalId = cb.getStringOrEmpty(5);
                raw.tags = AssemblyTags.tagsFromString(cb.getStringOrEmpty(6));
                raw.position = cb.getInt(7);
                raw.configTarget = cb.getString(8);
                raw.isVisibleInRecap = cb.getBooleanOrTrue(9);
                // Locations never take this flag from the row; it is always false.
                raw.isLinkedUsingPriceCategories = false;
                raw.orientation = LocationOrientation.fromValue(cb.getString(10), null);
                raw.overridable = cb.getBoolean(11);
                raw.filterable = cb.getBoolean(12);
                raw.autoApplyEverywhere = cb.getBoolean(13);
                raw.autoAddOnTheme = cb.getBoolean(14);
                raw.removable = cb.getBoolean(15);
                raw.rotatable = cb.getBoolean(16);
                raw.allowParentRotation = cb.getBoolean(17);
                raw.allowShadePanel = cb.getBoolean(18);
                raw.isMasterTarget = cb.getBooleanOrTrue(19);
                raw.isLinkedToSimilarTargets = cb.getBooleanOrTrue(20);
                raw.autoApplyOnModule = cb.getBoolean(21);
                raw.isMirroringXAxis = cb.getBoolean(24);
                raw.isMirroringYAxis = cb.getBoolean(25);
                raw.isMirroringZAxis = cb.getBoolean(26);
                raw.catalog = cc;
                return new AssemblyLocation(raw);
        }
    }

    public LocationZoneMapper(EntityWrapper owner, BaseTarget.TargetTempData data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }
}
