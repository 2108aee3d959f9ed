package app.cache2;

import com.bumptech.glide.d_2;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.api.CacheManager;
import cache.Database;
import app.cache.tables.BaseTable;
import app.data.TableType;
import storage.Connection;

import ef.b1_2;

import java.util.List;

import ue.f_2;

import wf.d0_2;

import zf.g;

public final class ProductTypeCache extends BaseTable {
  public ProductTypeCache(final CacheManager cacheManager, final TableType tableType) {
    super(cacheManager, tableType);
    g.l(cacheManager, "cacheManager");
  }

  @Override public final void create() {
    ((Database) getDatabase()).execute(d_2.b);
  }

  /**
   * True drops the whole table, with no error if it is already gone; false keeps the table and
   * only empties its rows.
   */
  @Override public final void dropTable(final boolean dropSchema) {
    final Connection connection = getDatabase();
    if (dropSchema) {
      ((Database) connection).execute("DROP TABLE IF EXISTS "
          .concat("product_types"));
    } else {
      ((Database) connection).truncateTable("product_types", null);
    }
  }

  @Override public final List getDependencies() {
    return d0_2.a_3;
  }

  /**
   * Same name as in dropTable and ProductTypeMapper; change all three together.
   */
  @Override public final String getTableName() {
    return "product_types";
  }

  @Override public final f_2 wrapContent(final ApiCall apiCall, final f_2 flowable) {
    g.l(apiCall, "call");
    g.l(flowable, "content");
    return new b1_2(flowable, new ProductTypeMapper(this), 0);
  }
}
