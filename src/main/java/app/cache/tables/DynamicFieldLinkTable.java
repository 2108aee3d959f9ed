/*
 * Manages the dynamic_field_link cache table. create() builds the table and then its index,
 * processResponse maps each incoming record through a new DynamicFieldLinkMapper bound to this
 * table, and dropTable removes the table. listPending returns the empty list, so the table has no
 * pending rows to send.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.database.tables.DynamicFieldLinkIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;

import java.util.List;

public final class DynamicFieldLinkTable extends BaseTable {
  public DynamicFieldLinkTable(CacheManager cacheManager, TableType tableType) {
    super(cacheManager, tableType);
  }

  @Override
  public final void create() {
    // fieldable_id, fieldable_type and product_sheet_field_id are declared NOT NULL, so a row
    // lacking any of them cannot be stored; text_value and numeric_value may be null.
    String tablesLabels = "CREATE TABLE dynamic_field_link (_id INTEGER PRIMARY KEY,fieldable_id INTEGER NOT NULL,fieldable_type TEXT NOT NULL,product_sheet_field_id INTEGER NOT NULL,text_value TEXT,numeric_value REAL )";
    Database database = (Database) getDatabase();
    database.execute( tablesLabels);
    Connection connection = getDatabase();
    // The index statement comes from DynamicFieldLinkIndexes and needs the table created above to
    // exist first.
    String index = DynamicFieldLinkIndexes.dynamicFieldLinkIndex;
    ((Database) connection).execute( index);
  }

  @Override
  public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
    DynamicFieldLinkMapper dynamicFieldLinkMapper = new DynamicFieldLinkMapper(this);
    io.reactivex.rxjava3.core.Flowable flowableMap = content.map(dynamicFieldLinkMapper);
    return flowableMap;
  }

  @Override
  public final void dropTable(boolean forPreviewOrRisk) {
    Connection connection = getDatabase();
    if ( forPreviewOrRisk) {
      String table = "dynamic_field_link";
      String dropTable = "DROP TABLE IF EXISTS ";
      String tableLabel = dropTable.concat(table);
      ((Database) connection).execute( tableLabel);
    } else {
      ((Database) connection).dropTable("dynamic_field_link", null);
    }
  }

  @Override
  public final String getTableName() {
    return "dynamic_field_link";
  }

  @Override
  public final List listPending() {
    return kotlin.collections.EmptyList.INSTANCE;
  }
}
