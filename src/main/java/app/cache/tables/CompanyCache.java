package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.DataType;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import storage.Connection;

/**
 * Cache table of the companies that own the catalogs: id, name and the visualization mode their
 * catalogs use when they defer to the company. Companies read by id are kept until the table
 * changes.
 */
public final class CompanyCache extends BaseTable {
  private final HashMap<Long, Company> companies = new HashMap<>();

  public CompanyCache(CacheManager cacheManager, TableType tableType) {
    super(cacheManager, tableType);
  }

  @Override
  public final void create() {
    ((Database) getDatabase()).execute("CREATE TABLE companies (_id INTEGER PRIMARY KEY,name TEXT,visualization_mode TEXT )");
  }

  @Override
  public final void dropTable(boolean dropTable) {
    // Either way the companies read so far are forgotten.
    synchronized (companies) {
      companies.clear();
    }
    Connection connection = getDatabase();
    if (dropTable) {
      ((Database) connection).execute("DROP TABLE IF EXISTS companies");
    } else {
      ((Database) connection).dropTable("companies", null);
    }
  }

  @Override
  public final String getTableName() {
    return "companies";
  }

  @Override
  public final String getTableAlias() {
    return "companies";
  }

  @Override
  public final List listPending() {
    return kotlin.collections.EmptyList.INSTANCE;
  }

  /**
   * Each company of the response becomes one row. A missing visualization mode is stored as null,
   * which reads back as the untouched setting value.
   */
  @Override
  public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
    return content.map(item -> {
      ValueMap company = (ValueMap) item;
      ValuesBuilder values = new ValuesBuilder();
      values.putLong("_id", company.getLongOrNull("id"));
      values.putString("name", company.getStringOrEmpty("name"));
      values.putString("visualization_mode", company.getNonBlankString("visualization_mode"));
      List<ValuesBuilder> rows = new ArrayList<>(1);
      rows.add(values);
      return new TableRows("companies", rows);
    });
  }

  /**
   * The company that owns the catalog, or null when the table does not hold it.
   */
  public final Company companyFor(Catalog catalog) {
    long companyId = catalog.getCompanyId();
    synchronized (companies) {
      Company cached = companies.get(companyId);
      if (cached != null) {
        return cached;
      }
    }
    Company company = null;
    app.data.CursorWrapper cursor = ((Database) getDatabase()).query(
        "SELECT _id, name, visualization_mode FROM companies WHERE _id = " + companyId,
        DataType.LONG, DataType.STRING, DataType.STRING);
    try {
      if (cursor.moveToNext()) {
        company = new Company(cursor.getLong(0), cursor.getStringOrEmpty(1), Mode3d.fromValue(cursor.getString(2)));
      }
    } catch (Throwable failure) {
      kotlin.io.CloseableKt.closeFinally(cursor, failure);
      throw failure;
    }
    kotlin.io.CloseableKt.closeFinally(cursor, null);
    if (company != null) {
      synchronized (companies) {
        companies.put(companyId, company);
      }
    }
    return company;
  }

  /**
   * The rows of the query (company id, name and visualization mode), to be closed by the caller.
   */
  public final app.data.CursorWrapper query(app.query.RecordQuery recordQuery) {
    return ((Database) getDatabase()).query(recordQuery.getSql(), DataType.LONG, DataType.STRING, DataType.STRING);
  }

  public final Company companyOf(Catalog catalog) {
    return companyFor(catalog);
  }

  public final Company findCompany(Catalog catalog) {
    return companyFor(catalog);
  }
}
