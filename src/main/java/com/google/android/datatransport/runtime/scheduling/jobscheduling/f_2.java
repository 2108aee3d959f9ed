package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.api.CacheManager;
import app.cache.tables.DocumentsTable;
import app.catalog2.DocumentData;
import app.data.DataLayerGettersKt;
import app.sqlquery.SqlBuilder;
import cache.Cursor2;
import filetypes.FileTypes;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import priroza.DownloadMode;
import queries.DocumentQueries;

/**
 * A source of the app's data, chosen by its kind, read with the two values it was given.
 * Kind 27 (catalogue cache, download mode): the documents of the cache that the download mode
 * needs and that are not downloaded yet, one by one.
 */
public final class f_2 implements FlowableOnSubscribe<Object> {
    public final int kind;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        if (kind != 27) {
            emitter.tryOnError(new IllegalStateException("Unknown source kind " + kind));
            return;
        }
        CacheManager database = (CacheManager) b;
        DownloadMode mode = (DownloadMode) c;
        SqlBuilder query = SqlBuilder.create(300);
        query.select("documents", false, DocumentsTable.COLUMN_NAMES);
        query.from("documents");
        DocumentQueries.DocumentFilter filter = DocumentQueries.filter;
        filter.applyFileTypes(query, FileTypes.fileTypesFor(mode), FileTypes.photoFileableTypes(mode));
        filter.applyDefaults(query);
        query.whereEquals("documents", "downloaded", false);
        DocumentData documents = DataLayerGettersKt.getDocumentData();
        try (Cursor2 cursor = database.connection.query(query.toString(), DocumentsTable.COLUMN_TYPES)) {
            while (cursor.moveToNext() && !emitter.isCancelled()) {
                emitter.onNext(documents.fromCursor(cursor, 0));
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
            return;
        }
        emitter.onComplete();
    }
}
