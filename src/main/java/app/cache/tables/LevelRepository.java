/*
 * Backs one of seven link cache tables, picked by the level given at construction; each row pairs
 * ids from other tables. getTableName and create switch on the level to name and build the table
 * and its indexes, and dropTable uses that name to drop the table or clear its rows.
 * processResponse sends levels 2, 4, 5 and 11 to shared mapper instances and every other level to
 * linkMapper, which builds the rows itself from the API fields. The constructor does not check the
 * level.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.database.tables.CatalogLangLinkIndexes;
import app.database.tables.TagLinkIndexes;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import cache.Database;
import catalog.category.AccessoryCategoryLinkMapper;
import catalog.category.ShadeCategoryLinkMapper;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache table of one link endpoint, chosen by its level: 2 accessory category links, 3 assembly
 * links, 4 assembly location links, 5 catalog language links, 6 category capture links, 11 shade
 * category links, 12 tag links. Each row links two ids of other tables.
 */
public final class LevelRepository extends BaseTable {
    /**
     * Valid levels are 2 to 6, 11 and 12; any other level makes getTableName, create, dropTable
     * and processResponse throw IllegalStateException.
     */
    public final int level;

    public LevelRepository(CacheManager cacheManager, int level) {
        super(cacheManager, null);
        this.level = level;
    }

    @Override
    public String getTableName() {
        switch (level) {
            case 2:
                return "acc_cat_l";
            case 3:
                return "assembly_link";
            case 4:
                return "assembly_location_link";
            case 5:
                return "catalog_lang_links";
            case 6:
                return "category_capture_links";
            case 11:
                return "shade_cat_links";
            case 12:
                return "tag_links";
            default:
                throw new IllegalStateException("No link table of level " + level);
        }
    }

    @Override
    public void create() {
        Database database = getDatabase();
        switch (level) {
            case 2:
            case 11:
                // The links of the accessory or shade categories (AccessoryCategoryTable,
                // ShadeCategoryTable name them): a part and one of its categories.
                database.execSql("CREATE TABLE " + getTableName() + " (_id INTEGER PRIMARY KEY,part_id INTEGER,part_cat_id INTEGER )");
                // The index name is built from the table name, giving acc_cat_l_part_cat_id_idx
                // for level 2 and shade_cat_links_part_cat_id_idx for level 11.
                database.execSql("CREATE INDEX " + getTableName() + "_part_cat_id_idx ON " + getTableName() + "(part_cat_id ASC)");
                break;
            case 3:
                database.execSql("CREATE TABLE assembly_link (_id INTEGER PRIMARY KEY,assembly_id INTEGER,accessory_id INTEGER,location_id INTEGER )");
                database.execSql("CREATE INDEX assembly_link_assembly_id_idx ON assembly_link(assembly_id ASC)");
                // There are two indexes, on assembly_id and accessory_id; location_id gets none.
                database.execSql("CREATE INDEX assembly_link_accessory_id_idx ON assembly_link(accessory_id ASC)");
                break;
            case 4:
                database.execSql("CREATE TABLE assembly_location_link (_id INTEGER PRIMARY KEY,location_id INTEGER,document_id INTEGER,m_x BOOLEAN,m_y BOOLEAN,m_z BOOLEAN )");
                database.execSql("CREATE INDEX assembly_location_link_location_id_idx ON assembly_location_link(location_id ASC)");
                break;
            case 5:
                database.execSql("CREATE TABLE catalog_lang_links (_id INTEGER PRIMARY KEY,catalog_id INTEGER,lang_id INTEGER,fallback_lang_id INTEGER )");
                // The index statement comes from CatalogLangLinkIndexes rather than an inline
                // string.
                database.execSql(CatalogLangLinkIndexes.catalogLangLinkCatalogIdIndex);
                break;
            case 6:
                database.execSql("CREATE TABLE category_capture_links (_id INTEGER PRIMARY KEY,category_id INTEGER,capture_id INTEGER )");
                database.execSql("CREATE INDEX category_capture_links_category_id_idx ON category_capture_links(category_id ASC)");
                break;
            case 12:
                database.execSql("CREATE TABLE tag_links (_id INTEGER PRIMARY KEY,tag_id INTEGER,taggable_type TEXT,taggable_id INTEGER )");
                // Both tag_links index statements come from TagLinkIndexes and run after the table
                // is created, since an index needs its table to exist.
                database.execSql(TagLinkIndexes.tagLinksTaggableIndex);
                database.execSql(TagLinkIndexes.tagLinksTagIndex);
                break;
            default:
                throw new IllegalStateException("No link table of level " + level);
        }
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
            // Only the rows are deleted; the table keeps its indexes.
            database.delete(getTableName(), null);
        }
    }

    @Override
    public List listPending() {
        // No rows are ever pending for link tables.
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Levels 3, 6 and 12 have no mapper class of their own here, so they fall to the default,
        // as does any unknown level.
        switch (level) {
            case 2:
                return content.map(AccessoryCategoryLinkMapper.INSTANCE);
            case 4:
                return content.map(AssemblyLocationLinkMapper.INSTANCE);
            case 5:
                return content.map(CatalogLangLinkMapper.INSTANCE);
            case 11:
                return content.map(ShadeCategoryLinkMapper.INSTANCE);
            default:
                return content.map(linkMapper());
        }
    }

    /**
     * One row per link: the server's id and the two ids (and the type of a tag link's item).
     */
    private Function linkMapper() {
        // The name is read once, when the mapper is built, so an unknown level throws here in
        // processResponse before any item is mapped. Every row from this mapper goes to the same
        // table.
        final String table = getTableName();
        return item -> {
            ValueMap link = (ValueMap) item;
            ValuesBuilder values = new ValuesBuilder();
            values.putLong("_id", link.getBoxedLong("id"));
            // Level 12 takes the default branch. Levels 2, 4, 5 and 11 never reach this mapper,
            // since processResponse gives them their own.
            switch (level) {
                case 3:
                    // The API's accessorization_assembly_id and accessorization_location_id are
                    // stored in the shorter assembly_id and location_id columns.
                    values.putLong("assembly_id", link.getBoxedLong("accessorization_assembly_id"));
                    values.putLong("accessory_id", link.getBoxedLong("accessory_id"));
                    values.putLong("location_id", link.getBoxedLong("accessorization_location_id"));
                    break;
                case 6:
                    values.putLong("category_id", link.getBoxedLong("category_id"));
                    // The API calls the capture server_capture_id; the column is capture_id.
                    values.putLong("capture_id", link.getBoxedLong("server_capture_id"));
                    break;
                default:
                    values.putLong("tag_id", link.getBoxedLong("tag_id"));
                    // A link names its tagged item by type and id, or (a catalogue tag) by the
                    // furniture it tags.
                    Long furnitureId = link.getBoxedLong("furniture_id");
                    // For example, a null taggable_type with furniture_id 42 gives ("furniture",
                    // 42). A present taggable_type wins and furniture_id is ignored. If both are
                    // null, taggable_type is stored as null along with whatever taggable_id holds.
                    if (link.getStringOrNull("taggable_type") == null && furnitureId != null) {
                        values.putString("taggable_type", "furniture");
                        values.putLong("taggable_id", furnitureId);
                    } else {
                        values.putString("taggable_type", link.getStringOrNull("taggable_type"));
                        values.putLong("taggable_id", link.getBoxedLong("taggable_id"));
                    }
                    break;
            }
            // Each link yields exactly one row, so the list is sized for one.
            List<ValuesBuilder> rows = new ArrayList<>(1);
            rows.add(values);
            return new TableRows(table, rows);
        };
    }
}
