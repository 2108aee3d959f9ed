/*
 * Holds the user_infos cache table and plugs it into the ServerDiffSync flow. callApi and
 * callApiWithParams each wrap a runnable in a Completable, processResponse maps records through
 * the shared UserInfoMapper, and create, dropTable and getVersion describe the table.
 * Completable.fromAction runs its action on each subscription, so no runnable runs until a caller
 * subscribes, and subscribing twice runs it twice.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.configurator.furniture.MenuActionRunnable;
import app.data.TableType;
import app.home.SyncRunnable;
import cache.Database;
import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;

import java.util.LinkedHashMap;
import java.util.List;

public final class UserInfosTable extends app.sync.ServerDiffSync {
  /**
   * Fixed at 0 in the static initializer, while getVersion returns 159 for this table.
   */
  public static final int INITIAL_VERSION;

  static {
    INITIAL_VERSION = 0;
  }

  public UserInfosTable(CacheManager cacheManager, TableType tableType) {
    super(cacheManager, tableType);
  }

  @Override
  public final io.reactivex.rxjava3.core.Completable callApi(ApiMode apiMode, boolean retry, LinkedHashMap hashMap) {
    // The runnable receives this table, the caller's map and the retry flag; apiMode is not passed
    // on.
    SyncRunnable syncRunnable = new SyncRunnable(1, this, hashMap, retry);
    io.reactivex.rxjava3.core.Completable completableFromRunnable = io.reactivex.rxjava3.core.Completable.fromAction(syncRunnable);
    return completableFromRunnable;
  }

  @Override
  public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
    UserInfoMapper mapper = UserInfoMapper.INSTANCE;
    io.reactivex.rxjava3.core.Flowable flowableMap = content.map(mapper);
    return flowableMap;
  }

  @Override
  public final io.reactivex.rxjava3.core.Completable callApiWithParams(ApiMode apiMode, LinkedHashMap hashMap) {
    // Built from the constant 2 alone, so neither apiMode nor hashMap reaches the runnable.
    MenuActionRunnable menuActionRunnable = new MenuActionRunnable(2);
    io.reactivex.rxjava3.core.Completable completableFromRunnable = io.reactivex.rxjava3.core.Completable.fromAction(menuActionRunnable);
    return completableFromRunnable;
  }

  @Override
  public final String getTableName() {
    return "user_infos";
  }

  // Drops the whole table, or only clears its rows.
  @Override
  public final void dropTable(boolean forPreviewOrRisk) {
    Connection connection = getDatabase();
    if ( forPreviewOrRisk ) {
      String format = "DROP TABLE IF EXISTS ".concat("user_infos");
      ((Database) connection).execute( format);
    } else {
      ((Database) connection).dropTable("user_infos", null);
    }
  }

  @Override
  public final void create() {
    Database database = (Database) getDatabase();
    // There are eleven columns, from _id through d_s_coef; the flag columns are declared BOOLEAN.
    String createTable = "CREATE TABLE user_infos (_id INTEGER PRIMARY KEY,server_id INTEGER,autolog_email TEXT,language TEXT,is_preview_mode BOOLEAN,external_server_url TEXT,external_server_login TEXT,external_server_password TEXT,store_code TEXT,site_code TEXT,d_s_coef BOOLEAN )";
    database.execute( createTable);
  }

  @Override
  public final int getVersion() {
    return 159;
  }

  @Override
  public final String getTableAlias() {
    // Same string as getTableName.
    return "user_infos";
  }

  @Override
  public final List listPending() {
    return kotlin.collections.EmptyList.INSTANCE;
  }
}
