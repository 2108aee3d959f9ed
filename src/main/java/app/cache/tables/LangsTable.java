package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.DataType;
import app.sqlquery.SqlBuilder;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import cache.Cursor2;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.Collection;
import java.util.List;

/**
 * Cache table langs: the languages that catalogs are translated into, each an id and its name
 * (the language code that translations are chosen by).
 */
public final class LangsTable extends BaseTable {
    public LangsTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE langs (_id INTEGER PRIMARY KEY,name TEXT )");
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public String getTableName() {
        return "langs";
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    /**
     * Each lang becomes one row: its id and its name.
     */
    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map((Function) value -> {
            ValueMap lang = (ValueMap) value;
            ValuesBuilder row = new ValuesBuilder();
            row.putLong("_id", lang.getBoxedLong("id"));
            row.putString("name", lang.getNonBlankString("name"));
            return new TableRows("langs", CollectionsKt.listOf(row));
        });
    }

    /**
     * The langs with these ids, as rows of _id (LONG) and name (STRING); the caller closes the
     * cursor.
     */
    public Cursor2 selectByIds(Collection<Long> ids) {
        SqlBuilder builder = SqlBuilder.create(60);
        builder.select("langs", false, "_id", "name");
        builder.from("langs");
        builder.whereIn("langs", "_id", ids);
        return getDatabase().query(builder.toString(), DataType.LONG, DataType.STRING);
    }
}
