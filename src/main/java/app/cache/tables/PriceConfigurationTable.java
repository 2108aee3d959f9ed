/*
 * Owns the price_configuration cache table. create() makes its three columns, processResponse maps
 * incoming records through a new PriceConfigurationMapper bound to this table, and dropTable
 * removes the table. listPending is always empty.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;

import java.util.List;

public final class PriceConfigurationTable extends BaseTable {
  public PriceConfigurationTable(CacheManager cacheManager, TableType tableType) {
    super(cacheManager, tableType);
  }

  @Override
  public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
    PriceConfigurationMapper priceConfigurationMapper = new PriceConfigurationMapper(this);
    io.reactivex.rxjava3.core.Flowable flowableMap = content.map(priceConfigurationMapper);

    return flowableMap;
  }

  @Override
  public final String getTableName() {
    return "price_configuration";
  }

  @Override
  public final void dropTable(boolean forPreviewOrRisk) {
    Connection connection;
    String string;
    connection = getDatabase();

    string = "DROP TABLE IF EXISTS ";
    // The DROP statement is built on every call but runs only when forPreviewOrRisk is true;
    // otherwise Database.dropTable is given the table name and null.
    String concat2 = string.concat("price_configuration");

    if (forPreviewOrRisk) {
      ((Database) connection).execute( concat2);
    } else {
      ((Database) connection).dropTable("price_configuration", null);
    }

  }

  @Override
  public final void create() {
    Database database = (Database) getDatabase();
    // The variable and application columns receive the serverValue strings written by
    // PriceConfigurationMapper.
    database.execute( "CREATE TABLE price_configuration (_id INTEGER PRIMARY KEY,variable TEXT,application TEXT )");
  }

  @Override
  public final List listPending() {
    return kotlin.collections.EmptyList.INSTANCE;
  }
}
