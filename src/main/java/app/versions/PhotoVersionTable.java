/*
 * Cache table for photo versions, built on BaseTable and the ApiTable contract. create runs the
 * table and index SQL. processResponse maps each response record through PhotoVersionMapper into
 * rows for photo_versions, and dropTable either drops the table or empties it. Schema lookup and
 * column filling go to AbstractDecoder helpers, and listPending always returns an empty list.
 */
package app.versions;

import com.bumptech.glide.AbstractDecoder;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.api.CacheManager;
import app.api.tables.ApiTable;
import app.cache.tables.BaseTable;
import app.data.TableType;
import app.schema.PhotoVersionSql;

import cache.Cursor2;
import cache.Database;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.core.Flowable;

public final class PhotoVersionTable extends BaseTable implements ApiTable {
    public PhotoVersionTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
        // This check runs only after the superclass constructor has already received the argument.
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
    }

    @Override
    public Cursor2 getTableSchema() {
        return AbstractDecoder.queryDocuments(this.getDatabase(), "photo_versions", "photo", "photoversion");
    }

    @Override
    public void create() {
        ((Database) this.getDatabase()).execute(PhotoVersionSql.CREATE_TABLE);
        ((Database) this.getDatabase()).execute(PhotoVersionSql.CREATE_INDEX);
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(content, "content");
        return content.map(new PhotoVersionMapper(this));
    }

    @Override
    public void dropTable(boolean deamonShutdown) {
        // With true the table itself is removed, so create must run before it is used again. With
        // false, rows are deleted with a null condition and the table is kept.
        if (deamonShutdown) {
            ((Database) this.getDatabase()).execute("DROP TABLE IF EXISTS " + "photo_versions");
        } else {
            ((Database) this.getDatabase()).delete("photo_versions", null);
        }

    }

    @Override
    public void fillColumns(LinkedHashMap columns) {
        AbstractDecoder.saveDownloadRecords(this.getDatabase(), columns);
    }

    @Override
    public String getTableName() {
        // Must match the literal used in dropTable and in the TableRows built by
        // PhotoVersionMapper.
        return "photo_versions";
    }
}
