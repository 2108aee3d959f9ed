/*
 * Turns one server location record into at most one row for the assembly_locations table. The
 * location type is checked first. When it is rejected with IllegalArgumentException, an empty
 * TableRows is returned, so the record is skipped instead of failing the whole stream. Name,
 * guidance, config target and position come from the translated view that
 * BaseTable.Companion.translationsOf builds. Ids, tags, visibility and orientation come from the
 * raw record.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation;
import com.talrerel.osmose.core.model.enums.assembly.LocationType;
import com.talrerel.osmose.core.model.objects.server.AssemblyTags;
import io.reactivex.rxjava3.functions.Function;
import formatting.ConfigTargetFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AssemblyLocationMapper implements Function {
    public static final AssemblyLocationMapper INSTANCE = new AssemblyLocationMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap location = (ValueMap) obj;
        List rows = new ArrayList();
        String locationType;
        try {
            // A missing location_type is looked up as the empty string, and the stored value is
            // the enum's server form rather than the raw input.
            locationType = LocationType.safeFromValue(location.getStringOrDefault("location_type", "")).serverValue();
        } catch (IllegalArgumentException unknownType) {
            // Unknown location types produce no rows.
            return new TableRows("assembly_locations", rows);
        }
        TranslatedItem translated = BaseTable.Companion.translationsOf(location);
        ValuesBuilder values = new ValuesBuilder();
        Long id = location.getBoxedLong("id");
        values.longValues.put("_id", id);
        values.putString("location_type", locationType);
        values.putString("name", translated.getString("name"));
        String configTarget = translated.getString("config_target");
        // A null config target stays null. Otherwise it is split on '|' with no limit, each piece
        // goes through ConfigTargetFormatter, and the pieces are joined again with '|'. For
        // example, "a|b" becomes f(a)|f(b), with no truncation because the limit is -1.
        values.putString("config_target", configTarget != null ? kotlin.collections.CollectionsKt.joinToString(kotlin.text.StringsKt.split(configTarget, new char[]{'|'}, false, 0), "|", "", "", -1, "...", ConfigTargetFormatter.INSTANCE) : null);
        values.putString("guidance", translated.getString("guidance"));
        values.putString("zones_guidance", translated.getString("zone_guidance"));
        // Read once because it is stored and also passed to the orientation lookup.
        String internalId = location.getNonBlankString("internal_id");
        values.putString("internal_id", internalId);
        values.putString("tags", AssemblyTags.tagsToString(location.getListOrEmpty("tags")));
        values.intValues.put("position", translated.getPosition());
        // The location counts as visible in the recap unless the record explicitly says false.
        values.booleanValues.put("v_in_r", location.getBoolean("is_visible_in_recap", true));
        // The orientation is resolved from the non-blank orientation value together with this
        // location's internal id.
        values.putString("orientation", LocationOrientation.fromValue(location.getNonBlankString("orientation"), internalId).serverValue);
        rows.add(values);
        return new TableRows("assembly_locations", rows);
    }
}
