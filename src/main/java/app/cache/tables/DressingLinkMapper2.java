/*
 * Maps each link record to one row of the table held in the table field, and names the TableRows
 * after that table's getTableName(). The dressing_id and shade_id values come from a_2.k calls on
 * the record and the builder, using the id and zone_id keys.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class DressingLinkMapper2 implements io.reactivex.rxjava3.functions.Function {
  public final DressingLinkTable table;

  @Override
  public final Object apply(Object object) {
    ArrayList<ValuesBuilder> rows;
    ValuesBuilder values;
    ValueMap link = (ValueMap) object;
    values = a_2.i(link, "link");
    rows = new ArrayList();
    values.putLong("dressing_id", a_2.k(link, "id", values, "_id", "dressing_id"));
    values.putLong("shade_id", a_2.k(link, "zone_id", values, "zone_id", "shade_id"));
    rows.add(values);

    ArrayList<ValuesBuilder> tableRows;
    tableRows = rows;

    TableRows result = new TableRows(this.table.getTableName(), tableRows);
    return result;
  }

  public DressingLinkMapper2(DressingLinkTable dressingLinkTable) {
    super();
    this.table = dressingLinkTable;
  }
}
