package app.cache2;

import com.bumptech.glide.e;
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

public final class ShadeTypeCache extends BaseTable {
  public ShadeTypeCache(final CacheManager cacheManager, final TableType tableType) {
    super(cacheManager, tableType);
    g.l(cacheManager, "cacheManager");
  }

  @Override public final void create() {
    ((Database) this.getDatabase()).execute(e.a_3);
  }

  /**
   * True drops the whole table, with no error if it is already gone; false keeps the table and
   * only empties its rows.
   */
  @Override public final void dropTable(final boolean dropSchema) {
    final Connection connection = getDatabase();
    if (dropSchema) {
      ((Database) connection).execute("DROP TABLE IF EXISTS "
                     .concat("shade_types"));
    } else {
      ((Database) connection).truncateTable("shade_types", null);
    }
  }

  @Override public final List getDependencies() {
    return d0_2.a_3;
  }

  /**
   * Same name as in dropTable and ShadeTypeMapper; change all three together.
   */
  @Override public final String getTableName() {
    return "shade_types";
  }

  @Override public final f_2 wrapContent(final ApiCall apiCall, final f_2 flowable) {
    g.l(apiCall, "call");
    g.l(flowable, "content");
    return new b1_2(flowable, new ShadeTypeMapper(this), 0);
  }
}
