/*
 * Converts one server assembly-configuration record into exactly one row for the
 * assembly_configuration table, wrapped in TableRows so a reactive Flowable can map a stream of
 * records to rows. Most boolean columns read their server key and fall back to false when it is
 * absent, while the two target flags fall back to true.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class AssemblyConfigurationMapper implements io.reactivex.rxjava3.functions.Function {
    /**
     * Shared instance; apply keeps no state in fields, so one object serves every call.
     */
    public static final AssemblyConfigurationMapper INSTANCE = new AssemblyConfigurationMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap configuration = (ValueMap) obj;
        ArrayList arrayList = new ArrayList();
        ValuesBuilder values = new ValuesBuilder();
        values.long_("assembly_id", a_2.k(configuration, "id", values, "_id", "accessorization_assembly_id"));
        values.long_("location_id", configuration.getBoxedLong("accessorization_location_id"));
        values.bool("override", configuration.getBooleanOrFalse("override"));
        values.bool("filterable", configuration.getBooleanOrFalse("filterable"));
        values.bool("auto_apply_everywhere", configuration.getBooleanOrFalse("auto_apply_everywhere"));
        // a_a_on_mod is always written as false, whatever the record holds.
        values.bool("a_a_on_mod", Boolean.FALSE);
        values.bool("auto_add", configuration.getBooleanOrFalse("auto_add"));
        // Column and server key differ here: removable comes from deletable, and below
        // allow_parent_rotation comes from follow_rotation.
        values.bool("removable", configuration.getBooleanOrFalse("deletable"));
        values.bool("rotatable", configuration.getBooleanOrFalse("rotatable"));
        values.bool("allow_parent_rotation", configuration.getBooleanOrFalse("follow_rotation"));
        values.bool("allow_shade_panel", configuration.getBooleanOrFalse("allow_shade_panel"));
        // Unlike the flags above, these two default to true when the key is missing.
        values.bool("m_t", configuration.getBoolean("master_target", true));
        values.bool("l_t_s_t", configuration.getBoolean("link_to_similar_targets", true));
        arrayList.add(values);
        return new TableRows("assembly_configuration", arrayList);
    }
}
