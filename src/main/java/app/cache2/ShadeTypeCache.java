/*
 * Maps the "shade_types" table for the cache layer: create runs the statement held in e.a_3,
 * dropTable either drops or empties the table, listPending always reports nothing pending, and
 * processResponse turns each item of a response stream into TableRows through ShadeTypeMapper.
 */
package app.cache2;

import com.bumptech.glide.e;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.api.CacheManager;
import cache.Database;
import app.cache.tables.BaseTable;
import app.data.TableType;
import storage.Connection;


import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class ShadeTypeCache extends BaseTable {
  public ShadeTypeCache(final CacheManager cacheManager, final TableType tableType) {
    super(cacheManager, tableType);
    Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
  }

  @Override public final void create() {
    ((Database) this.getDatabase()).execute(e.a_3);
  }

  @Override public final void dropTable(final boolean dropSchema) {
    final Connection connection = getDatabase();
    // When true, the table is removed with DROP TABLE IF EXISTS, so a table that is already gone
    // raises no error; when false, the table stays and only its rows are truncated.
    if (dropSchema) {
      ((Database) connection).execute("DROP TABLE IF EXISTS "
                     .concat("shade_types"));
    } else {
      ((Database) connection).truncateTable("shade_types", null);
    }
  }

  @Override public final List listPending() {
    return EmptyList.INSTANCE;
  }

  @Override public final String getTableName() {
    return "shade_types";
  }

  @Override public final Flowable processResponse(final ApiCall apiCall, final Flowable flowable) {
    Intrinsics.checkNotNullParameter(apiCall, "call");
    Intrinsics.checkNotNullParameter(flowable, "content");
    // map is lazy, so ShadeTypeMapper runs only after the returned Flowable is subscribed, once
    // for each emitted item.
    return flowable.map(new ShadeTypeMapper(this));
  }
}
