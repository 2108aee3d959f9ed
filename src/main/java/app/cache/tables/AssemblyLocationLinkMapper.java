/*
 * Maps one decoded server record to exactly one row for the assembly_location_link table. The
 * record's id becomes the _id primary key, accessorization_location_id is stored as location_id,
 * and the three mirror flags are stored under the short column names m_x, m_y and m_z.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class AssemblyLocationLinkMapper implements Function {
    /**
     * Holds no state, so this one shared instance can map every record.
     */
    public static final AssemblyLocationLinkMapper INSTANCE = new AssemblyLocationLinkMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap link = (ValueMap) obj;
        ArrayList rows = new ArrayList();
        ValuesBuilder accessorizationLocationLinkRow = new ValuesBuilder();
        accessorizationLocationLinkRow.longValues.put("_id", link.getBoxedLong("id"));
        accessorizationLocationLinkRow.putLong("location_id", link.getBoxedLong("accessorization_location_id"));
        accessorizationLocationLinkRow.putLong("document_id", link.getBoxedLong("document_id"));
        // A mirror flag missing from the record is stored as false, not null.
        accessorizationLocationLinkRow.putBoolean("m_x", link.getBooleanOrFalse("mirror_x"));
        accessorizationLocationLinkRow.putBoolean("m_y", link.getBooleanOrFalse("mirror_y"));
        accessorizationLocationLinkRow.putBoolean("m_z", link.getBooleanOrFalse("mirror_z"));
        rows.add(accessorizationLocationLinkRow);
        return new TableRows("assembly_location_link", rows);
    }
}
