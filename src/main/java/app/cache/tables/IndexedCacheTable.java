/*
 * Backs one of four configuration cache tables, picked by the index given at construction. The
 * same index drives every operation: getTableName and create switch on it to name and build the
 * table, and dropTable uses that name to drop the table or clear its rows. processResponse uses
 * the index to pick the mapper that turns each item of an endpoint's response into rows. The
 * constructor does not check the index.
 */
package app.cache.tables;

import app.api.CacheManager;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table of one configuration endpoint, chosen by its index: 0 assembly configurations, 7
 * catalog configurations, 8 dressing configurations, 9 furniture variants.
 */
public final class IndexedCacheTable extends BaseTable implements TableReference {
    /**
     * Only 0, 7, 8 and 9 name a table; with any other value getTableName, create and dropTable
     * throw IllegalStateException.
     */
    public final int index;

    public IndexedCacheTable(CacheManager cacheManager, int index) {
        // No TableType is passed, so the table is known only by its index.
        super(cacheManager, null);
        this.index = index;
    }

    @Override
    public String getTableName() {
        switch (index) {
            case 0:
                return "assembly_configuration";
            case 7:
                return "catalog_configurations";
            case 8:
                return "dressing_configurations";
            case 9:
                return "furniture_variants";
            default:
                throw new IllegalStateException("No configuration table of index " + index);
        }
    }

    @Override
    public void create() {
        Database database = getDatabase();
        switch (index) {
            case 0:
                database.execSql("CREATE TABLE assembly_configuration (_id INTEGER PRIMARY KEY,assembly_id INTEGER,location_id INTEGER,override BOOLEAN,filterable BOOLEAN,auto_apply_everywhere BOOLEAN,a_a_on_mod BOOLEAN,auto_add BOOLEAN,removable BOOLEAN,rotatable BOOLEAN,allow_parent_rotation BOOLEAN,allow_shade_panel BOOLEAN,m_t BOOLEAN,l_t_s_t BOOLEAN )");
                // Indexing the id column lets queries filtered on assembly_id avoid scanning the
                // whole table; indexes 7 and 8 do the same for their own id column.
                database.execSql("CREATE INDEX assembly_configuration_assembly_id_idx ON assembly_configuration(assembly_id ASC)");
                break;
            case 7:
                database.execSql("CREATE TABLE catalog_configurations (_id INTEGER PRIMARY KEY,catalog_id INTEGER,currency TEXT,cart_url TEXT )");
                database.execSql("CREATE INDEX catalog_configurations_catalog_id_idx ON catalog_configurations(catalog_id ASC)");
                break;
            case 8:
                database.execSql("CREATE TABLE dressing_configurations (_id INTEGER PRIMARY KEY,dressing_id INTEGER,zone_id INTEGER,override BOOLEAN,filterable BOOLEAN,auto_apply_everywhere BOOLEAN,a_a_on_mod BOOLEAN,auto_add BOOLEAN,m_t BOOLEAN,l_t_s_t BOOLEAN )");
                database.execSql("CREATE INDEX dressing_configurations_dressing_id_idx ON dressing_configurations(dressing_id ASC)");
                break;
            case 9:
                // Unlike the other three tables, furniture_variants gets no index.
                database.execSql("CREATE TABLE furniture_variants (_id INTEGER PRIMARY KEY,name TEXT,reference TEXT,position INTEGER )");
                break;
            default:
                throw new IllegalStateException("No configuration table of index " + index);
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
            database.delete(getTableName(), null);
        }
    }

    @Override
    public List listPending() {
        // No rows are ever pending for these tables.
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Index 9 and any other value fall to the default, so this switch never throws, unlike
        // getTableName and create.
        switch (index) {
            case 0:
                return content.map(AssemblyConfigurationMapper.INSTANCE);
            case 7:
                return content.map(CatalogConfigurationMapper.INSTANCE);
            case 8:
                // This is the only mapper here that is built anew on each call, and it is given
                // this table.
                return content.map(new DressingLinkMapper(this));
            default:
                return content.map(FurnitureVariantMapper.INSTANCE);
        }
    }
}
