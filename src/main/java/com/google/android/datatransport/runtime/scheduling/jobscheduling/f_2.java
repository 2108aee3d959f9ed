package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.api.CacheManager;
import app.capture.CaptureController;
import app.cache.tables.DocumentsTable;
import app.catalog2.DocumentData;
import app.data.DataLayerGettersKt;
import app.sqlquery.SqlBuilder;
import cache.Cursor2;
import callbacks.Callback;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import filetypes.FileTypes;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import priroza.DownloadMode;
import queries.DocumentQueries;

/**
 * A source of the app's data, chosen by its kind, read with the two values it was given.
 * Kind 27 (catalogue cache, download mode): the documents of the cache that the download mode
 * needs and that are not downloaded yet, one by one.
 * Kind 18 (completion callback or null, capture controller), as the callback of a capture project's
 * creation: the created project opens in the configurator, then the completion callback runs.
 * Kind 19 (dialog queue, callback or null), as the action of the configurator's loading dialog:
 * the callback runs.
 * Kind 26 (assembly location syncer, catalogue), as a mapper: the location rows of the owner ids given.
 * Kind 29 (categories, server capture data): the server captures of those categories, one by one.
 * Kind 21 (documents table, rows to write), as the receiver of the chunks of a long list of
 * document ids: the rows are written on the documents of each chunk.
 */
public final class f_2 implements FlowableOnSubscribe<Object>, Callback, z5.ActionTask, z5.b_2, app.functions.Mapper {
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
        if (kind == 29) {
            subscribeCaptures(emitter);
            return;
        }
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

    /**
     * Kind 29 (categories, server capture data): the server captures linked to those categories, in
     * the catalogue's order for captures, each with its category as parent.
     */
    private void subscribeCaptures(FlowableEmitter<Object> emitter) {
        java.util.Map<Long, com.talrerel.osmose.core.model.objects.server.Category> categories = new java.util.LinkedHashMap<>();
        for (Object item : (java.util.Collection<?>) b) {
            com.talrerel.osmose.core.model.objects.server.Category category = (com.talrerel.osmose.core.model.objects.server.Category) item;
            categories.put(category.id(), category);
        }
        if (categories.isEmpty()) {
            emitter.onComplete();
            return;
        }
        com.talrerel.osmose.core.datalayer.cached.ServerCaptureData captures = (com.talrerel.osmose.core.datalayer.cached.ServerCaptureData) c;
        com.talrerel.osmose.core.model.objects.server.Catalog catalog = categories.values().iterator().next().catalog();
        com.talrerel.osmose.core.model.enums.SortingOrder sorting = catalog != null
                ? catalog.sorting().serverCaptures : com.talrerel.osmose.core.model.enums.SortingOrder.POSITION;
        app.cache.tables.CaptureTable table = (app.cache.tables.CaptureTable) captures.instance.getRemoteApiAccess()
                .getCacheDatabase().getTable(app.api.ApiEndpointType.SERVER_CAPTURES);
        com.talrerel.osmose.core.model.objects.server.ServerCapture.ServerCaptureTempData tempData =
                new com.talrerel.osmose.core.model.objects.server.ServerCapture.ServerCaptureTempData();
        try (Cursor2 cursor = table.queryCaptures(null, categories.keySet(), sorting)) {
            while (cursor.moveToNext() && !emitter.isCancelled()) {
                emitter.onNext(captures.readCapture(cursor, categories, tempData));
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
            return;
        }
        emitter.onComplete();
    }

    @Override
    public void call(Object result) {
        if (kind == 21) {
            // A chunk of document ids (of the documents table b): the rows c (downloaded = true)
            // are written on each of them.
            final StringBuilder ids = new StringBuilder();
            for (Object id : (java.util.List<?>) result) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(((Number) id).longValue());
            }
            ((app.cache.tables.BaseTable) b).getDatabase()
                    .update("_id IN (" + ids + ")", (java.util.List<app.sqlquery.TableRows>) c);
            return;
        }
        if (kind != 18) {
            throw new IllegalStateException("Unknown callback kind " + kind);
        }
        final Project project = (Project) result;
        ((CaptureController) c).controllerOp(controller -> {
            controller.openProject(project);
            return Unit.INSTANCE;
        });
        final Function0<?> onComplete = (Function0<?>) b;
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    /**
     * Kind 26 (assembly location syncer, catalogue): the location rows of the owner ids given.
     */
    @Override
    public Object apply(Object input) {
        if (kind != 26) {
            throw new IllegalStateException("Unknown mapper kind " + kind);
        }
        return app.catalog2.TargetQueries.queryLocations((app.catalog2.AccessorySyncer) b, (java.util.Collection<?>) input);
    }

    @Override
    public void call() {
        if (kind != 19) {
            throw new IllegalStateException("Unknown action kind " + kind);
        }
        final z5.ActionTask callback = (z5.ActionTask) c;
        if (callback != null) {
            callback.call();
        }
    }
}
