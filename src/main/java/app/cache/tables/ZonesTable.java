/*
 * Owns the zones cache table. create() declares the columns that ZoneMapper fills, processResponse
 * maps each incoming record through a new ZoneMapper bound to this table, and dropTable removes
 * the table. listPending is always empty.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;

import java.util.List;

public final class ZonesTable extends BaseTable implements com.talrerel.osmose.core.database.cache.ZoneCache {
  public ZonesTable(CacheManager cacheManager, TableType tableType) {
    super(cacheManager, tableType);
  }

  @Override
  public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
    ZoneMapper zoneMapper = new ZoneMapper(this);
    io.reactivex.rxjava3.core.Flowable flowableMap = content.map(zoneMapper);
    return flowableMap;
  }


  @Override
  public final String getTableName() {
    return "zones";
  }

  @Override
  public final void dropTable(boolean forPreviewOrRisk) {
    String string;
    Connection connection = getDatabase();


    string = "DROP TABLE IF EXISTS ";

    // This statement is built on every call but executed only when forPreviewOrRisk is true;
    // otherwise Database.dropTable receives the name and null.
    String format = string.concat("zones");

    if (forPreviewOrRisk) {
      ((Database) connection).execute( format);
    } else {
      ((Database) connection).dropTable("zones", null);
    }
  }

  @Override
  public final void create() {
    Database database = (Database) getDatabase();

    // v_in_r and l_u_p_c are the column names ZoneMapper writes its two boolean flags to, and
    // config_target holds the formatted target.
    database.execute( "CREATE TABLE zones (_id INTEGER PRIMARY KEY,name TEXT,guidance TEXT,material_ids TEXT,position INTEGER,config_target TEXT,rotation_increment INTEGER,v_in_r BOOLEAN,l_u_p_c BOOLEAN )");
  }

  @Override
  public final List listPending() {
    return kotlin.collections.EmptyList.INSTANCE;
  }
}
