/*
 * Maps one server link record to exactly one row for the table given at construction. Ids are
 * copied as they are. Most flags become false when absent, but master_target and
 * link_to_similar_targets become true. Several columns use short names such as a_a_on_mod, m_t and
 * l_t_s_t.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class DressingLinkMapper implements Function {
    /**
     * Supplies the target table name, which is read each time a record is mapped.
     */
    public final TableReference table;

    @Override
    public Object apply(Object obj) {
        ValueMap link = (ValueMap) obj;
        ValuesBuilder accessorizationLinkValues = new ValuesBuilder();
        ArrayList accessorizationLinkRows = new ArrayList(6);
        accessorizationLinkValues.longValues.put("_id", link.getBoxedLong("id"));
        accessorizationLinkValues.putLong("dressing_id", link.getBoxedLong("dressing_id"));
        accessorizationLinkValues.putLong("zone_id", link.getBoxedLong("zone_id"));
        accessorizationLinkValues.putBoolean("override", link.getBooleanOrFalse("override"));
        accessorizationLinkValues.putBoolean("filterable", link.getBooleanOrFalse("filterable"));
        accessorizationLinkValues.putBoolean("auto_apply_everywhere", link.getBooleanOrFalse("auto_apply_everywhere"));
        accessorizationLinkValues.putBoolean("a_a_on_mod", link.getBooleanOrFalse("auto_apply_on_module"));
        accessorizationLinkValues.putBoolean("auto_add", link.getBooleanOrFalse("auto_add"));
        // Unlike the flags above, both target flags are true unless the record sets them to false.
        accessorizationLinkValues.putBoolean("m_t", link.getBoolean("master_target", true));
        accessorizationLinkValues.putBoolean("l_t_s_t", link.getBoolean("link_to_similar_targets", true));
        accessorizationLinkRows.add(accessorizationLinkValues);
        // The table name comes from the reference at mapping time, so the same mapper class can
        // fill whichever table it was built for.
        return new TableRows(this.table.getTableName(), accessorizationLinkRows);
    }

    public DressingLinkMapper(TableReference tableName) {
        this.table = tableName;
    }
}
