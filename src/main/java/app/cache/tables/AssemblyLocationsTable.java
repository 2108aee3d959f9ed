/*
 * Cache table for assembly locations. create builds the table and then its internal-id index.
 * processResponse maps each streamed server record through AssemblyLocationMapper. dropTable
 * either removes the table or only empties it. listPending always returns an empty list, so this
 * table reports nothing pending.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.database.tables.AssemblyLocationIndexes;
import cache.Database;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public final class AssemblyLocationsTable extends BaseTable implements com.talrerel.osmose.core.database.cache.AssemblyLocationCache {
    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE assembly_locations (_id INTEGER PRIMARY KEY,location_type TEXT,name TEXT,guidance TEXT,zones_guidance TEXT,internal_id TEXT,tags TEXT,position INTEGER,config_target TEXT,v_in_r BOOLEAN,orientation TEXT )");
        // Must run after CREATE TABLE, because the index refers to the table.
        getDatabase().execSql(AssemblyLocationIndexes.assemblyInternalIdIndex);
    }

    @Override
    public void dropTable(boolean ignoreIfExists) {
        Database database = getDatabase();
        // True drops the table and its schema. False deletes every row (null where clause) and
        // keeps the table and indexes.
        if (ignoreIfExists) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map(AssemblyLocationMapper.INSTANCE);
    }

    @Override
    public String getTableName() {
        return "assembly_locations";
    }

    public AssemblyLocationsTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }
}
