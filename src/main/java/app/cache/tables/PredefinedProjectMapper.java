/*
 * Maps one server record to exactly one predefined_projects row. The record id becomes the _id
 * primary key, catalog_id is copied as a long, and the reference is read with getNonBlankString.
 * The mapper holds no state and is shared through INSTANCE.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class PredefinedProjectMapper implements Function {
    public static final PredefinedProjectMapper INSTANCE = new PredefinedProjectMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap predefinedProject = (ValueMap) obj;
        ValuesBuilder predefinedProjectValues = new ValuesBuilder();
        ArrayList predefinedProjectRows = new ArrayList();
        predefinedProjectValues.longValues.put("_id", predefinedProject.getBoxedLong("id"));
        predefinedProjectValues.putLong("catalog_id", predefinedProject.getBoxedLong("catalog_id"));
        // The reference is the only text column, and it goes through the non-blank accessor.
        predefinedProjectValues.putString("reference", predefinedProject.getNonBlankString("reference"));
        predefinedProjectRows.add(predefinedProjectValues);
        return new TableRows("predefined_projects", predefinedProjectRows);
    }
}
