/*
 * Maps a zone link record to one row of zone_link. The document_id comes from an a_2.k call on the
 * record's id key, and zone_id is read directly from the record. Each record gives exactly one
 * row, and no input is skipped here.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class ZoneLinkMapper implements io.reactivex.rxjava3.functions.Function {
  public final ZoneLinkTable table;

  @Override
  public final Object apply(Object object) {
    ValueMap link = (ValueMap) object;
    ValuesBuilder values = a_2.i(link, "link");
    ArrayList rows = new ArrayList();

    values.putLong("document_id", a_2.k(link, "id", values, "_id", "document_id"));
    values.putLong("zone_id",  link.getBoxedLong("zone_id"));
    rows.add(values);
    this.table.getClass();
    TableRows tableRows = new TableRows( "zone_link", rows);

    return tableRows;
  }

  public ZoneLinkMapper(ZoneLinkTable zoneLinkTable) {
    super();
    this.table = zoneLinkTable;
  }
}
