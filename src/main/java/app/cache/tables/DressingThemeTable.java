package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table themes: the dressing themes, each the set of shades put on the zones of one
 * dressing (the links are in theme_links).
 */
public final class DressingThemeTable extends BaseTable {
    public DressingThemeTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE themes (_id INTEGER PRIMARY KEY,name TEXT,price REAL,is_default BOOLEAN,dressing_id INTEGER,position INTEGER,reference TEXT,family TEXT )");
        getDatabase().execSql("CREATE INDEX themes_dressing_id_idx ON themes(dressing_id ASC)");
        getDatabase().execSql("CREATE INDEX themes_is_default_idx ON themes(is_default ASC)");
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
        return "themes";
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    /**
     * Each theme becomes one row; name, price and position come from its translation, and a theme
     * without is_default is not the default one.
     */
    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map((Function) value -> {
            ValueMap theme = (ValueMap) value;
            TranslatedItem translations = BaseTable.Companion.translationsOf(theme);
            ValuesBuilder row = new ValuesBuilder();
            row.putLong("_id", theme.getBoxedLong("id"));
            row.putLong("dressing_id", theme.getBoxedLong("dressing_id"));
            row.putString("name", translations.getStringOrNull("name"));
            row.putDouble("price", translations.getDouble("price"));
            row.putBoolean("is_default", theme.getBoolean("is_default", false));
            row.putInt(translations.getPosition(), "position");
            row.putString("reference", theme.getNonBlankString("reference"));
            row.putString("family", theme.getNonBlankString("family"));
            return new TableRows("themes", CollectionsKt.listOf(row));
        });
    }
}
