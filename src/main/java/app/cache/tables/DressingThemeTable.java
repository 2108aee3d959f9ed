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

    /**
     * The themes of the dressing, in sortingOrder: with FOR_COUNT one row holding their number,
     * else their rows (all the columns of themes, in table order). id and name narrow them to one
     * theme, defaultThemeOnly to the default one, and the search's text to the themes whose name,
     * or the name of a shade they put on a zone, holds it (the text is bound as a parameter).
     */
    public final cache.Cursor2 queryIds(Long id, String name, long dressingId,
            com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch.ShadeSearchOutput search,
            boolean defaultThemeOnly, queries.SearchMode mode,
            com.talrerel.osmose.core.model.enums.SortingOrder sortingOrder) {
        java.util.ArrayList<String> arguments = new java.util.ArrayList<>();
        app.sqlquery.SqlBuilder builder = app.sqlquery.SqlBuilder.create(400);
        if (mode == queries.SearchMode.FOR_COUNT) {
            builder.selectValue("COUNT(DISTINCT themes._id)");
        } else {
            builder.select("themes", true);
        }
        builder.from("themes");
        builder.whereEquals(dressingId, "themes", "dressing_id");
        if (id != null) {
            builder.whereEquals(id, "themes", "_id");
        }
        if (name != null) {
            builder.where("themes.name = ?");
            arguments.add(name);
        }
        if (defaultThemeOnly) {
            builder.whereColumnEquals("themes", "is_default", Boolean.TRUE);
        }
        String text = search != null ? search.text() : null;
        if (text != null && !text.trim().isEmpty()) {
            builder.where("(themes.name LIKE ? OR EXISTS (SELECT theme_links._id FROM theme_links"
                    + " JOIN shades ON shades._id = theme_links.shade_id"
                    + " WHERE theme_links.theme_id = themes._id AND shades.name LIKE ?))");
            arguments.add("%" + text.trim() + "%");
            arguments.add("%" + text.trim() + "%");
        }
        if (mode != queries.SearchMode.FOR_COUNT) {
            switch (sortingOrder) {
                case PRICE_ASC:
                    builder.orderBy("themes", "price", app.sqlquery.SortDirection.ASC);
                    break;
                case PRICE_DSC:
                    builder.orderBy("themes", "price", app.sqlquery.SortDirection.DESC);
                    break;
                case NAME_DSC:
                    builder.orderBy("themes", "name", app.sqlquery.SortDirection.DESC);
                    break;
                case FAMILY_ASC:
                    builder.orderBy("themes", "family", app.sqlquery.SortDirection.ASC);
                    break;
                case FAMILY_DSC:
                    builder.orderBy("themes", "family", app.sqlquery.SortDirection.DESC);
                    break;
                case POSITION:
                    builder.orderBy("themes", "position", app.sqlquery.SortDirection.ASC);
                    break;
                default:
                    builder.orderBy("themes", "name", app.sqlquery.SortDirection.ASC);
                    break;
            }
        }
        Database database = (Database) getDatabase();
        String[] bound = arguments.toArray(new String[0]);
        if (mode == queries.SearchMode.FOR_COUNT) {
            return database.query(builder.toString(), bound, app.sqlquery.DataType.LONG);
        }
        return database.query(builder.toString(), bound,
                app.sqlquery.DataType.LONG, app.sqlquery.DataType.STRING, app.sqlquery.DataType.BIG_DECIMAL,
                app.sqlquery.DataType.BOOLEAN, app.sqlquery.DataType.LONG, app.sqlquery.DataType.INT,
                app.sqlquery.DataType.STRING, app.sqlquery.DataType.STRING);
    }
}
