/*
 * Holds one small background task per instance: an int kind plus three untyped slots, which each
 * interface method casts to the types its task needs. c() commits pending configurations, and the
 * Single subscription compiles a configuration copy. The Flowable subscription switches on kind:
 * cache-row deletion for linked tables or chunked ids, or a walk over a catalog's category tree.
 * The kind-4 branch builds a kind-5 instance of this same class as the per-chunk callback, which
 * is why call(Object) reads its slots in a different layout. Slot objects must match what the
 * invoked method casts to, or a ClassCastException is thrown.
 */
package app.background;

import app.api.ApiDataSource;
import app.api.CacheManager;

import app.catalog2.CategoryData;

import categories.CategoryCursor;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.documents.InternalType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Category;
import com.talrerel.osmose.core.model.objects.server.Removable;

import compiled.CompiledConfiguration;

import configurator.ConfigurationCopies;
import app.configurator.actions.ConfiguratorModel;

import app.dorraren.ControllerOperation;

import app.data.CursorWrapper;

import cache.Database;

import app.configsync.ErrorNotificationFactory;
import app.configsync.ErrorPolicy;
import app.configsync.RetryObservable;

import app.configuration.selection.ConfigurationSelection;

import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;

import storage.Connection;
import storage.Storage;

import util.HashUtils;

import io.reactivex.rxjava3.core.FlowableEmitter;

import io.reactivex.rxjava3.core.SingleEmitter;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import kotlin.Pair;

import z6.f_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ModelTasks implements f_2, SingleOnSubscribe, FlowableOnSubscribe, z5.b_2 {
    /**
     * Read only by subscribe(FlowableEmitter), where 3 and 4 select the cache deletions and any
     * other value selects the category walk; the other methods ignore it.
     */
    public final int kind;
    /**
     * The meaning of each slot depends on which method runs and, for the Flowable subscription, on
     * kind; no type is checked until a method casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments unchecked; a wrong slot type or a null surfaces only when a callback
     * method runs.
     */
    public ModelTasks(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Casts the three slots, null-checks them so a missing one fails before any work, then hands
     * the operation and the pending selection to the model's commit.
     */
    @Override
    public final void c() {
        ConfiguratorModel configuratorModel = (ConfiguratorModel) this.first;
        ControllerOperation controllerOperation = (ControllerOperation) this.second;
        ConfigurationSelection configurationSelection = (ConfigurationSelection) this.third;
        Intrinsics.checkNotNullParameter(configuratorModel, "this$0");
        Intrinsics.checkNotNullParameter(controllerOperation, "$this_addNewConfigurations");
        Intrinsics.checkNotNullParameter(configurationSelection, "$pendingState");
        configuratorModel.commitConfigurations(controllerOperation, configurationSelection);
    }

    /**
     * Deletes one chunk of rows from the table named in the first slot and emits the deleted-row
     * count to the Flowable emitter in the second slot. The list argument carries the row ids for
     * this chunk.
     */
    @Override
    public final void call(Object obj) {
        String str = (String) this.first;
        Emitter subscriber = (io.reactivex.rxjava3.core.FlowableEmitter) this.second;
        Storage dataAccess = (CacheManager) this.third;
        List list = (List) obj;
        String str2 = CacheManager.lastAutologKey;
        Intrinsics.checkNotNullParameter(str, "$tableName");
        Intrinsics.checkNotNullParameter(subscriber, "$subscriber");
        Intrinsics.checkNotNullParameter(dataAccess, "this$0");
        String str3;
        // The documents table is matched on internal_id together with a fixed internal_type value,
        // so documents of other internal types with the same ids are kept; every other table is
        // matched on _id only.
        if (Intrinsics.areEqual(str, "documents")) {
            Sql sql = SqlBuilder.Companion;
            String[] strArr = new String[2];
            Intrinsics.checkNotNullExpressionValue(list, "longs");
            Collection collection = (Collection) list;
            sql.getClass();
            strArr[0] = Sql.inClause(str, "internal_id", collection);
            String value = InternalType.TALREREL.value();
            Intrinsics.checkNotNullExpressionValue(value, "TALREREL.value()");
            strArr[1] = Sql.equalsClause(str, "internal_type", value);
            str3 = Sql.allOf(strArr);
        } else {
            Sql sql2 = SqlBuilder.Companion;
            Intrinsics.checkNotNullExpressionValue(list, "longs");
            Collection collection2 = (Collection) list;
            sql2.getClass();
            str3 = Sql.inClause(str, "_id", collection2);
        }
        // A storage without a connection fails here; when this runs as the kind-4 chunk callback,
        // such an exception can reach that branch's catch and go to onError.
        Connection connection = dataAccess.connection;
        Intrinsics.checkNotNull(connection);
        // Emits whatever delete() returns, widened to long, so a chunk whose ids match no row
        // emits 0 rather than nothing.
        subscriber.onNext((long) ((Database) connection).getWritableDatabase().delete(str, str3, null));
    }

    /**
     * Compiles the configuration copy with the accessory and shade lists and delivers it as the
     * Single's value.
     */
    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        Configuration configuration = (Configuration) this.first;
        List list = (List) this.second;
        List list2 = (List) this.third;
        Intrinsics.checkNotNullParameter(list, "$accessoryList");
        Intrinsics.checkNotNullParameter(list2, "$shadeList");
        try {
            // This null check sits inside the try, so a null configuration goes through the same
            // error policy as a failing compile.
            Intrinsics.checkNotNullExpressionValue(configuration, "configurationCopy");
            CompiledConfiguration compiledConfiguration = ConfigurationCopies.compile(configuration, list, list2);
            // Skipping onSuccess after disposal avoids delivering to a subscriber that has already
            // gone.
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onSuccess(compiledConfiguration);
            }
        } catch (Exception e) {
            RetryObservable.Companion.getClass();
            // Errors whose notification policy is SILENCE are not passed on; in that case neither
            // onSuccess nor onError is called.
            if (ErrorNotificationFactory.toNotification(e, true, -1).policy != ErrorPolicy.SILENCE) {
                singleEmitter.onError(e);
            }
        }
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            // For every removable id and every linked table, deletes the rows that refer to that
            // id and emits one count per pair; with 2 ids and 3 linked tables, up to 6 values are
            // emitted.
            case 3:
                Removable removable = (Removable) obj3;
                ApiDataSource apiDataSource = (ApiDataSource) obj2;
                CacheManager cacheManager = (CacheManager) obj;
                String str2 = CacheManager.lastAutologKey;
                Intrinsics.checkNotNullParameter(removable, "$removable");
                Intrinsics.checkNotNullParameter(apiDataSource, "$cache");
                Intrinsics.checkNotNullParameter(cacheManager, "this$0");
                for (Long l : removable.ids) {
                    // Cancellation is checked before each id and before each table, so a cancel
                    // stops the deletions between two delete() calls.
                    if (emitter.isCancelled()) {
                        break;
                    }
                    // The pair's first element is the table deleted from, and together with the
                    // second it builds the referencing WHERE clause; the list is fetched again for
                    // every id.
                    for (Pair linkedTable : (List<Pair>) (List) apiDataSource.getLinkedTables()) {
                        if (emitter.isCancelled()) {
                            break;
                        }
                        Object obj4 = linkedTable.getFirst();
                        Intrinsics.checkNotNullExpressionValue(obj4, "linkedTable.first");
                        String str3 = (String) obj4;
                        Object obj5 = linkedTable.getSecond();
                        Intrinsics.checkNotNullExpressionValue(obj5, "linkedTable.second");
                        String str4 = (String) obj5;
                        Intrinsics.checkNotNull(l);
                        long longValue = l.longValue();
                        Connection connection = cacheManager.connection;
                        Intrinsics.checkNotNull(connection);
                        Sql sql = SqlBuilder.Companion;
                        sql.getClass();
                        String k = Sql.referencingClause(Long.valueOf(longValue), str3, str4);
                        emitter.onNext(Long.valueOf((long) ((Database) connection).getWritableDatabase().delete(str3, k, null)));
                    }
                }
                // This branch has no catch of its own, so a failing delete leaves subscribe by
                // exception instead of through an explicit onError.
                if (!emitter.isCancelled()) {
                    emitter.onComplete();
                    return;
                }
                return;
            case 4:
                List list = (List) obj3;
                String str5 = (String) obj2;
                CacheManager cacheManager2 = (CacheManager) obj;
                String str6 = CacheManager.lastAutologKey;
                Intrinsics.checkNotNullParameter(list, "$ids");
                Intrinsics.checkNotNullParameter(str5, "$tableName");
                Intrinsics.checkNotNullParameter(cacheManager2, "this$0");
                // Deletions already done for earlier chunks are not undone when a later chunk
                // fails; that failure goes to onError and completion is skipped.
                try {
                    // Deletes the rows in chunks of 700 ids.
                    HashUtils.forEachChunk(list, 700, new ModelTasks(5, str5, emitter, cacheManager2));
                    if (!emitter.isCancelled()) {
                        emitter.onComplete();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    emitter.onError(e);
                    return;
                }
            // Finds the categories of the catalog that hold items. Input categories that hold
            // items are emitted at once, and the others are pushed to be expanded.
            default:
                List list2 = (List) obj3;
                CategoryData categoryData = (CategoryData) obj2;
                Catalog catalog = (Catalog) obj;
                Intrinsics.checkNotNullParameter(list2, "$categories");
                Intrinsics.checkNotNullParameter(categoryData, "this$0");
                Intrinsics.checkNotNullParameter(catalog, "$catalog");
                try {
                    // The list is used as a stack of (parent id, parent category) pairs; 20 is
                    // only its starting capacity.
                    ArrayList arrayList2 = new ArrayList(20);
                    // An empty input seeds a single (null, null) entry, which the loop turns into
                    // parent id -1, so the walk starts from the catalog's top level.
                    if (list2.isEmpty()) {
                        arrayList2.add(new Pair(null, null));
                    } else {
                        Iterator it = list2.iterator();
                        while (it.hasNext()) {
                            Category category = (Category) it.next();
                            if (category.hasChildItems()) {
                                emitter.onNext(category);
                            } else {
                                arrayList2.add(new Pair(Long.valueOf(category.id()), category));
                            }
                        }
                    }
                    // One scratch object is shared by every readCategory call in this walk.
                    Category.CategoryTempData categoryTempData = new Category.CategoryTempData();
                    // Walks the category tree depth-first, emitting categories that hold items.
                    while (!emitter.isCancelled() && !arrayList2.isEmpty()) {
                        // Taking from the end makes the walk LIFO. With top-level rows A (no
                        // items) and B (items), where A has child A1 (items), B is emitted first,
                        // then A is popped and A1 is emitted.
                        Object remove = arrayList2.remove(arrayList2.size() - 1);
                        Intrinsics.checkNotNullExpressionValue(remove, "toIterate.removeAt(toIterate.size - 1)");
                        Pair pair = (Pair) remove;
                        Long parentId = (Long) pair.getFirst();
                        long longValue2 = parentId != null ? parentId.longValue() : -1L;
                        Category category2 = (Category) pair.getSecond();
                        // Queries the child categories of parentId within the catalog.
                        CursorWrapper cursor = CategoryCursor.query(categoryData.getDatabase(), null, null, catalog, longValue2, null, false, 51, null);
                        try {
                            while (!emitter.isCancelled() && cursor.moveToNext()) {
                                // The last flag is the negation of the hide-empty-categories
                                // setting; a null result means the row gives no category and it is
                                // skipped.
                                Category f = categoryData.readCategory(cursor, categoryTempData, category2, !ModelConfiguration.areEmptyCategoriesHidden);
                                if (f != null) {
                                    // A category that holds items is emitted and not descended
                                    // into, so only the first item-holding category on each branch
                                    // is emitted.
                                    if (f.hasChildItems()) {
                                        emitter.onNext(f);
                                    } else {
                                        arrayList2.add(new Pair(Long.valueOf(f.id()), f));
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // The cursor is closed before the error is rethrown, and the outer
                            // catch then passes that error to onError.
                            kotlin.io.CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        // Normal exit, including a stop caused by cancellation, also closes the
                        // cursor before the next stack entry is taken.
                        kotlin.io.CloseableKt.closeFinally(cursor, null);
                    }
                    // A cancelled walk ends without onComplete.
                    if (!emitter.isCancelled()) {
                        emitter.onComplete();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    emitter.onError(e2);
                    return;
                }
        }
    }
}
