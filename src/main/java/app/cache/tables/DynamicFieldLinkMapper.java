/*
 * Converts a dynamic field link record into one row of dynamic_field_link, or into an empty
 * TableRows when its fieldable_type cannot be parsed. Skipping a record this way keeps the
 * Flowable running instead of ending it with an error, so one bad record drops only itself.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.enums.fields.FieldableType;

import java.util.ArrayList;

public final class DynamicFieldLinkMapper implements io.reactivex.rxjava3.functions.Function {
  public final DynamicFieldLinkTable table;

  @Override
  public final Object apply(Object object) {
    FieldableType fieldableType;
    TableRows tableRows;
    ValueMap dynamicFieldLink = (ValueMap) object;

    try {
      fieldableType = FieldableType.safeFromValue(dynamicFieldLink.getStringOrEmpty("fieldable_type"));
    } catch (IllegalArgumentException unused) {
      this.table.getClass();
      // An empty row list under the same table name stores nothing for this record.
      tableRows = new TableRows("dynamic_field_link", kotlin.collections.EmptyList.INSTANCE);
      return tableRows;
    }

    ValuesBuilder values = new ValuesBuilder();
    ArrayList rows = new ArrayList();

    app.cache.tables.TranslatedItem translationsOf = BaseTable.Companion.translationsOf(dynamicFieldLink, null, true);
    values.putLong("fieldable_id", a_2.k(dynamicFieldLink, "id", values, "_id", "fieldable_id"));
    // The enum's serverValue is stored rather than the raw input string, so the column holds the
    // parsed type's own form.
    values.putString("fieldable_type", fieldableType.serverValue());
    values.putLong("product_sheet_field_id", dynamicFieldLink.getBoxedLong("product_sheet_field_id"));
    values.putString("text_value", translationsOf.getStringOrNull("text_value"));
    values.putDouble("numeric_value", translationsOf.getDouble("numeric_value"));
    rows.add(values);
    tableRows = new TableRows("dynamic_field_link", rows);
    return tableRows;
  }

  public DynamicFieldLinkMapper(DynamicFieldLinkTable dynamicFieldLinkTable) {
    super();
    this.table = dynamicFieldLinkTable;
  }
}
