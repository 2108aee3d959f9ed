/*
 * Routes many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a target object, and most interface methods switch on kind to cast target to the type that
 * branch expects before doing that branch's work. Error callbacks wrap a throwable with
 * StateLogHelper and hand the resulting ErrorReport to an activity, service or app-level reporter.
 * The Rx subscribe methods push items from caches, database queries, a cached session or an
 * in-memory list into an emitter while checking for cancellation. Two activity-result branches
 * move file contents to or from content URIs. A kind number only has meaning inside one method,
 * because the same value can pick different branches in different methods and any unmatched value
 * falls to that method's default branch.
 */
package androidx.core.view.inputmethod;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.debug.report.ErrorReport;
import app.debug.report.ErrorReporter;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import app.text.CaptureText;

import app.home.HomeController;
import app.home.ProjectRecapFragment;

import app.data.CursorWrapper;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;


import configsync.ConfigSyncWriter;
import app.configsync.ProjectKind;

import app.catalog.ui.AttachmentImageLoader;
import app.catalog.ui.DefaultConstructorMarkerAlt;

import app.sqlquery.CursorRowReader;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.TableRows;
import app.sqlquery.ValuesBuilder;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;

import app.cache.tables.FurnitureSearchWriter;
import app.cache.tables.FurnitureTable;
import app.cache.tables.HomepageCache;
import app.cache.tables.TrendCache;

import app.visualization.VisualizationArFragment;

import app.dorraren.ControllerOperation;
import app.dorraren.ExceptionReporter;
import app.dorraren.ScreenshotController;

import app.configurator.actions.ConfiguratorModel;

import app.configurator.furniture.ProductListPresenter;
import app.configurator.furniture.ScriptHelper;

import app.storage.TalrerelConfigurator;

import app.navigation.RefreshHelper;

import logging.AppLogger;

import app.ui2.BaseActivityInterface;

import cart.actions.BookmarkStorage;
import cart.actions.CartStorage;

import cache.Cursor2;
import cache.Database;

import screenshot.OverlayScreenshotConfig;
import screenshot.ScreenshotConfig;

import storage.Connection;

import tempdata.TempRowFactory;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.android.util.AppOpeningManager;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.HomePage;
import com.talrerel.osmose.core.model.objects.server.Trend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.common.io.Files;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.reactivex.rxjava3.core.FlowableEmitter;

import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.io.ByteStreamsKt;

import common.CachedSession;
import common.ErrorTextProvider;

import kotlin.text.Charsets;

import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import android.util.Pair;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Consumer;

import z5.ActionTask;
import tasks.ValueAction;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * One object can be handed to any of the implemented callback APIs, but only the method whose
 * switch matches the kind given at construction does useful work; a mismatched pairing reaches a
 * default branch and fails on the cast of target.
 */
public final class b_2 implements Deferred.DeferredHandler, Continuation, ActivityResultCallback, ActionTask, ValueAction, SingleOnSubscribe, FlowableOnSubscribe, ComponentFactory, Consumer, OnFailureListener {
    /**
     * Selector read by every switch in this class; values are chosen per method, so 0 in accept
     * means a HomeController handler while 0 in onFailure means a VisualizationArFragment handler.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, cast to the type that branch expects; for some kinds
     * it is a captured value such as a List, Project or Connection rather than an owner.
     */
    public final Object target;

    /**
     * Both fields are final and set only here, so an instance's behaviour is fixed once it is
     * built and it can be reused for repeated callbacks.
     */
    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Rx error consumer: every branch treats obj as a Throwable and routes it to the error
     * handling of the owner held in target.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                HomeController homeController = (HomeController) this.target;
                Throwable th = (Throwable) obj;
                // The Kotlin null checks throw immediately if the owner or throwable is null,
                // before any reporting is attempted.
                Intrinsics.checkNotNullParameter(homeController, "this$0");
                Intrinsics.checkNotNullParameter(th, "throwable");
                BaseActivity baseActivity = homeController.activity;
                // The fragment or controller must still hold its activity when the error arrives;
                // if it is null this throws NullPointerException instead of reporting.
                Intrinsics.checkNotNull(baseActivity);
                // getClass() here only forces a NullPointerException if the static helper is
                // unset; the wrapping call that follows is static and does not read it.
                StateLogger.helper.getClass();
                // Wraps as a silent error, unlike kind 1 below which uses wrapError for the same
                // kind of throwable.
                baseActivity.report(StateLogHelper.wrapSilentError(th).state);
                return;
            case 1:
                ProjectRecapFragment projectRecapFragment = (ProjectRecapFragment) this.target;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(projectRecapFragment, "this$0");
                Intrinsics.checkNotNullParameter(th2, "throwable");
                BaseActivity baseActivity2 = projectRecapFragment.activity;
                Intrinsics.checkNotNull(baseActivity2);
                StateLogger.helper.getClass();
                baseActivity2.report(StateLogHelper.wrapError(th2).state);
                return;
            case 2:
                // Hands the throwable straight to the opening manager, which decides how the
                // app-opening flow fails.
                AppOpeningManager.failWithError((AppOpeningManager) this.target, (Throwable) obj);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here and is treated as a
                // ProductListPresenter error.
                ProductListPresenter productListPresenter = (ProductListPresenter) this.target;
                Throwable th3 = (Throwable) obj;
                ScriptHelper scriptHelper = ProductListPresenter.scriptHelper;
                Intrinsics.checkNotNullParameter(productListPresenter, "this$0");
                Intrinsics.checkNotNullParameter(th3, "throwable");
                productListPresenter.handleError(th3);
                return;
        }
    }

    /**
     * Task continuation: kind 11 reports whether a Crashlytics report was enqueued, and every
     * other kind counts down a latch when the task completes.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 11:
                ((SessionReportingCoordinator) this.target).getClass();
                // The outcome depends only on the task's success, not on the file deletion: a
                // successful task whose report file cannot be deleted still returns true and only
                // logs a warning.
                boolean successful = task.isSuccessful();
                Logger logger = Logger.getLogger();
                boolean enqueued;
                if (successful) {
                    CrashlyticsReportWithSessionId reportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + reportWithSessionId.getSessionId(), null);
                    // The report file is removed once the report is enqueued, so it is not picked
                    // up again as pending.
                    File reportFile = reportWithSessionId.getReportFile();
                    if (reportFile.delete()) {
                        logger.d("Deleted report file: " + reportFile.getPath(), null);
                    } else {
                        logger.w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    logger.w("Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                }
                // Boxed Boolean becomes the continuation's result, so a downstream task sees true
                // for enqueued and false for failed.
                return enqueued;
            default:
                // Any kind other than 11 expects target to be a CountDownLatch that Crashlytics'
                // helper counts down when the task finishes.
                return Utils.countDownOnComplete((CountDownLatch) this.target, task);
        }
    }

    /**
     * Single-argument action: kinds 17 and 19 report a throwable silently through their owner, and
     * every other kind writes a list of search rows for a FurnitureTable.
     */
    @Override
    public final void call(Object obj) {
        switch (this.kind) {
            case 17:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(splashScreenActivity, "this$0");
                StateLogHelper helper = StateLogger.helper;
                // Unlike the accept branches, a null throwable here fails with a message that
                // names the expression instead of the parameter.
                Intrinsics.checkNotNullExpressionValue(th, "throwable1");
                helper.getClass();
                // Silent error, matching the CacheService branch below.
                splashScreenActivity.report(StateLogHelper.wrapSilentError(th).state);
                return;
            case 19:
                CacheService cacheService = (CacheService) this.target;
                Throwable th2 = (Throwable) obj;
                int defaultFlags = CacheService.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(cacheService, "this$0");
                StateLogHelper helper2 = StateLogger.helper;
                Intrinsics.checkNotNullExpressionValue(th2, "throwable1");
                helper2.getClass();
                cacheService.report(StateLogHelper.wrapSilentError(th2).state);
                return;
            default:
                FurnitureTable furnitureTable = (FurnitureTable) this.target;
                List list = (List) obj;
                int zero = FurnitureTable.ZERO;
                Intrinsics.checkNotNullParameter(furnitureTable, "this$0");
                // The whole list goes into one writer that the table's database runs in a single
                // transaction, so the rows are applied together.
                FurnitureSearchWriter furnitureSearchWriter = new FurnitureSearchWriter(furnitureTable, list);
                furnitureTable.getDatabase().runInTransaction(furnitureSearchWriter);
                return;
        }
    }

    /**
     * Single source for a CachedSession, used for every kind since no switch is made.
     */
    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        CachedSession cachedSession = (CachedSession) this.target;
        Intrinsics.checkNotNullParameter(cachedSession, "this$0");
        try {
            // The session is loaded synchronously on the subscribing thread and emitted as the one
            // success value.
            singleEmitter.onSuccess(cachedSession.load());
        } catch (Exception e) {
            // Once the subscriber has disposed, the load failure is dropped without calling
            // onError.
            if (singleEmitter.isDisposed()) {
                return;
            }
            singleEmitter.onError(e);
        }
    }

    /**
     * Flowable sources: each kind emits items from a different place and checks isCancelled before
     * emitting or completing so a cancelled subscriber gets no further signals.
     */
    @Override
    public final void subscribe(FlowableEmitter observableEmitter) {
        switch (this.kind) {
            // Builds a single CaptureText for the given project, laid out according to the display
            // mode currently configured for screenshots.
            case 22: {
                Project project = (Project) this.target;
                Intrinsics.checkNotNullParameter(project, "$project");
                try {
                    CaptureText text = new CaptureText();
                    TalrerelConfigurator appConfigurator = (TalrerelConfigurator) ServiceLocator.getAppImplementation();
                    appConfigurator.getClass();
                    ScreenshotConfig screenshotConfig = OverlayScreenshotConfig.instance;
                    Context appContext = appConfigurator.appContext;
                    screenshotConfig.getClass();
                    Intrinsics.checkNotNullParameter(appContext, "context");
                    // The current entry's displayMode is cast to ProjectKind; any other type there
                    // throws ClassCastException, which the surrounding catch sends to onError.
                    ProjectKind projectKind = (ProjectKind) screenshotConfig.currentEntry(appContext).displayMode;
                    // Each ProjectKind picks one writer; the furniture and themes variants share a
                    // writer and differ only in its boolean flag, and an unmatched kind leaves the
                    // text empty but still emits it.
                    switch (projectKind) {
                        case CUSTOMER_PROJECT:
                            ConfigSyncWriter.writeCustomerProject(text, project);
                            break;
                        case FURNITURES:
                            ConfigSyncWriter.writeFurnitures(text, project, false);
                            break;
                        case FURNITURE_THEMES:
                            ConfigSyncWriter.writeFurnitures(text, project, true);
                            break;
                        case SIMPLE_TEXT:
                            ConfigSyncWriter.writeSimpleText(text);
                            break;
                        case SHADE_ORIENTED:
                            ConfigSyncWriter.writeShades(text, project);
                            break;
                        default:
                            break;
                    }
                    // One item then completion, both skipped if the subscriber cancelled while the
                    // text was being written.
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onNext(text);
                        observableEmitter.onComplete();
                    }
                } catch (Exception e) {
                    // Errors reach onError whether or not the subscriber has cancelled.
                    observableEmitter.onError(e);
                }
                break;
            }
            // Drains the captured list: each emitted element is removed from it, so elements not
            // yet emitted at cancellation stay in the list; for [a, b, c] cancelled while a is
            // emitted, the list is left as [b, c].
            case 23: {
                List list = (List) this.target;
                Intrinsics.checkNotNullParameter(list, "$downs");
                try {
                    Iterator it = list.iterator();
                    while (it.hasNext() && !observableEmitter.isCancelled()) {
                        observableEmitter.onNext(it.next());
                        // Needs a list whose iterator supports remove; otherwise the exception is
                        // caught below and sent to onError if not cancelled.
                        it.remove();
                    }
                } catch (Exception e) {
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onError(e);
                    }
                }
                if (!observableEmitter.isCancelled()) {
                    observableEmitter.onComplete();
                }
                break;
            }
            // Emits every cached home page one at a time, stopping early on cancellation.
            case 25: {
                HomepageCache homePageCache = (HomepageCache) this.target;
                int defaultId = HomepageCache.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(homePageCache, "this$0");
                try {
                    // The page list is fully loaded before any emission, so cancellation only
                    // stops the emitting, not the load.
                    for (HomePage homePage : (List<HomePage>) homePageCache.loadHomePages(null)) {
                        if (observableEmitter.isCancelled()) {
                            break;
                        }
                        observableEmitter.onNext(homePage);
                    }
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onComplete();
                    }
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
                break;
            }
            // Streams trends from a cursor row by row, skipping rows that loadTrend turns into
            // null.
            case 26: {
                TrendCache trendCache = (TrendCache) this.target;
                Intrinsics.checkNotNullParameter(trendCache, "this$0");
                CursorRowReader cursorRowReader = trendCache.selectTrends(null);
                // The outer try closes the cursor with the original throwable attached if anything
                // escapes; the inner try turns ordinary exceptions into onError so the normal
                // close below still runs.
                try {
                    try {
                        while (!observableEmitter.isCancelled() && cursorRowReader.moveToNext()) {
                            Trend trend = TrendCache.loadTrend(cursorRowReader);
                            if (trend != null) {
                                observableEmitter.onNext(trend);
                            }
                        }
                        if (!observableEmitter.isCancelled()) {
                            observableEmitter.onComplete();
                        }
                    } catch (Exception e) {
                        observableEmitter.onError(e);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursorRowReader, th);
                    throw th;
                }
                // Normal path: the cursor is closed after completion or error has been signalled.
                CloseableKt.closeFinally(cursorRowReader, (Throwable) null);
                break;
            }
            // Reads the raw furniture import rows and emits them as four table batches:
            // furnitures, category_links, documents and structures, in that order.
            case 27: {
                Connection connection = (Connection) this.target;
                Intrinsics.checkNotNullParameter(connection, "$database");
                long catalogId;
                CursorWrapper cursorWrapper;
                try {
                    DataLayer.Companion.getClass();
                    // The catalog must already be loaded; a null catalog fails the null check and
                    // the catch sends it to onError before any query runs.
                    Catalog catalog = DataLayerAccessorsKt.getCatalogData().getCatalog(false);
                    Intrinsics.checkNotNull(catalog);
                    catalogId = catalog.getId();
                    SqlBuilder.INSTANCE.getClass();
                    SqlBuilder sqlBuilder = Sql.create(200);
                    // Column order must match the types array below and the indexes read in the
                    // loop: two longs, then four strings.
                    sqlBuilder.select("TempRawData", false, "raw_long_1", "raw_long_2", "raw_string_1", "raw_string_2", "raw_string_3", "raw_string_4");
                    sqlBuilder.from("TempRawData");
                    String query = sqlBuilder.toString();
                    DataType longType = DataType.LONG;
                    DataType stringType = DataType.STRING;
                    DataType[] types = {longType, longType, stringType, stringType, stringType, stringType};
                    // The Connection is cast to Database for its typed query; a query failure ends
                    // the stream with onError and returns before the row loop.
                    cursorWrapper = ((Database) connection).query(query, types);
                } catch (Exception e) {
                    observableEmitter.onError(e);
                    return;
                }
                try {
                    // Four row lists are filled in one pass over the cursor and emitted only after
                    // the pass ends.
                    ArrayList furnitures = new ArrayList();
                    ArrayList categoryLinks = new ArrayList();
                    ArrayList documents = new ArrayList();
                    ArrayList structures = new ArrayList();
                    // Insertion-ordered map from furniture id to its category ids, so the links
                    // come out in the order furnitures first appeared.
                    LinkedHashMap categoriesByFurniture = new LinkedHashMap();
                    // Rows are read until the cursor ends or the subscriber cancels; a cancelled
                    // stream skips the remaining rows.
                    while (cursorWrapper.moveToNext() && !observableEmitter.isCancelled()) {
                        long furnitureId = cursorWrapper.getLong(0);
                        long categoryId = cursorWrapper.getLong(1);
                        // a furniture seen before only adds its category link
                        if (categoriesByFurniture.containsKey(furnitureId)) {
                            Object categories = categoriesByFurniture.get(furnitureId);
                            Intrinsics.checkNotNull(categories);
                            ((Set) categories).add(categoryId);
                            continue;
                        }
                        // First row for a furniture id: records its category and builds that
                        // furniture's furniture, document and structure rows from this row alone,
                        // so string columns on later rows for the same id are ignored.
                        Long key = furnitureId;
                        Long[] initialCategories = {categoryId};
                        LinkedHashSet categories = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(1));
                        CollectionsKt.addAll(categories, initialCategories);
                        categoriesByFurniture.put(key, categories);
                        // Missing string values come back as empty strings, so the row factories
                        // receive no nulls from these columns.
                        String rawString1 = cursorWrapper.getStringOrEmpty(2);
                        String rawString2 = cursorWrapper.getStringOrEmpty(3);
                        String rawString3 = cursorWrapper.getStringOrEmpty(4);
                        String rawString4 = cursorWrapper.getStringOrEmpty(5);
                        // The furniture id fills the first two arguments, and raw_string_2 is
                        // passed before raw_string_1.
                        furnitures.add(TempRowFactory.furnitureRow(furnitureId, furnitureId, rawString2, rawString1, rawString3));
                        // Each furniture adds two entries to documents, a document row and a
                        // document link row, both built from raw_string_4.
                        documents.add(TempRowFactory.documentRow(furnitureId, rawString4));
                        // The structure row ties the furniture to the catalog id read before the
                        // query.
                        structures.add(TempRowFactory.structureRow(furnitureId, catalogId));
                        documents.add(TempRowFactory.documentLinkRow(furnitureId, rawString4));
                    }
                    // Emits one link per distinct furniture and category pair; the sets drop
                    // repeats, so rows (5,1), (5,2), (5,1), (7,1) give links (5,1), (5,2), (7,1).
                    for (Map.Entry entry : (Set<Map.Entry>) categoriesByFurniture.entrySet()) {
                        long furnitureId = ((Number) entry.getKey()).longValue();
                        for (Number category : (Set<Number>) entry.getValue()) {
                            long categoryId = category.longValue();
                            ValuesBuilder valuesBuilder = new ValuesBuilder();
                            Map longs = valuesBuilder.longs;
                            longs.put("furniture_id", furnitureId);
                            longs.put("category_id", categoryId);
                            categoryLinks.add(valuesBuilder);
                        }
                    }
                    // Each batch is checked separately, so a cancellation partway through stops
                    // the later batches from being emitted.
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onNext(new TableRows("furnitures", furnitures));
                    }
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onNext(new TableRows("category_links", categoryLinks));
                    }
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onNext(new TableRows("documents", documents));
                    }
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onNext(new TableRows("structures", structures));
                    }
                } catch (Throwable th) {
                    // On failure the cursor is closed with the throwable attached and rethrown; an
                    // Exception from that is caught and sent to onError, while an Error escapes.
                    try {
                        CloseableKt.closeFinally(cursorWrapper, th);
                        throw th;
                    } catch (Exception e) {
                        observableEmitter.onError(e);
                        return;
                    }
                }
                try {
                    // The cursor is closed before completion is signalled, and a close failure is
                    // reported through onError instead of completing.
                    CloseableKt.closeFinally(cursorWrapper, (Throwable) null);
                    if (!observableEmitter.isCancelled()) {
                        observableEmitter.onComplete();
                    }
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
                break;
            }
            // Emits the furniture id of each bookmark row as a Long, stopping on cancellation.
            case 28: {
                BookmarkStorage bookmarkActions = (BookmarkStorage) this.target;
                Intrinsics.checkNotNullParameter(bookmarkActions, "this$0");
                Database connection = bookmarkActions.getConnection();
                SqlBuilder.INSTANCE.getClass();
                SqlBuilder sqlBuilder = Sql.create(20);
                sqlBuilder.select("bookmarks", true, "furniture_id");
                sqlBuilder.from("bookmarks");
                String query = sqlBuilder.toString();
                DataType[] types = {DataType.LONG};
                // A query failure happens before the try, so it throws out of subscribe instead of
                // reaching onError here.
                CursorWrapper cursorWrapper = ((Database) connection).query(query, types);
                try {
                    try {
                        // Cancellation is checked before each move, so no row is read after the
                        // subscriber cancels.
                        while (!observableEmitter.isCancelled() && cursorWrapper.moveToNext()) {
                            observableEmitter.onNext(Long.valueOf(cursorWrapper.getLong(0)));
                        }
                        if (!observableEmitter.isCancelled()) {
                            observableEmitter.onComplete();
                        }
                    } catch (Exception e) {
                        observableEmitter.onError(e);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursorWrapper, th);
                    throw th;
                }
                // The cursor is closed after completion or error has been signalled.
                CloseableKt.closeFinally(cursorWrapper, (Throwable) null);
                break;
            }
            // Any remaining kind streams the cart as ProjectRecapView items.
            default: {
                CartStorage cartActions = (CartStorage) this.target;
                Intrinsics.checkNotNullParameter(cartActions, "this$0");
                SqlBuilder.INSTANCE.getClass();
                SqlBuilder sqlBuilder = Sql.create(50);
                sqlBuilder.select("cart", false);
                sqlBuilder.from("cart");
                Database connection = cartActions.getConnection();
                String query = sqlBuilder.toString();
                DataType longType = DataType.LONG;
                DataType intType = DataType.INT;
                // The five types describe the cart columns in the order the select returns them.
                DataType[] types = {longType, intType, longType, intType, longType};
                Cursor2 cursor = ((Database) connection).query(query, types);
                try {
                    try {
                        // One cache map shared across all rows of this subscription, passed to
                        // readProjectRecap on each call.
                        LinkedHashMap recapCache = new LinkedHashMap();
                        while (!observableEmitter.isCancelled() && cursor.moveToNext()) {
                            ProjectRecapView projectRecapView = CartStorage.readProjectRecap(cursor, recapCache);
                            // Rows that readProjectRecap turns into null are skipped rather than
                            // emitted.
                            if (projectRecapView != null) {
                                observableEmitter.onNext(projectRecapView);
                            }
                        }
                        if (!observableEmitter.isCancelled()) {
                            observableEmitter.onComplete();
                        }
                    } catch (Exception e) {
                        observableEmitter.onError(e);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                // The cursor is closed after completion or error has been signalled.
                CloseableKt.closeFinally(cursor, (Throwable) null);
                break;
            }
        }
    }

    /**
     * When the deferred native component becomes available, its provider is handed to the
     * Crashlytics proxy in target, for every kind.
     */
    @Override
    public final void handle(Provider provider) {
        ((CrashlyticsNativeComponentDeferredProxy) this.target).setProvider(provider);
    }

    /**
     * Task failure listener: kind 0 reports with a generic message, kind 1 defers to the
     * screenshot controller, and every other kind reports a capture-creation error and clears the
     * current capture.
     */
    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                VisualizationArFragment visualizationArFragment = (VisualizationArFragment) this.target;
                VisualizationArFragment.Companion companion = VisualizationArFragment.Companion;
                Intrinsics.checkNotNullParameter(visualizationArFragment, "this$0");
                BaseActivityInterface activityController = visualizationArFragment.getController();
                Intrinsics.checkNotNull(activityController);
                StateLogger.helper.getClass();
                // The exception is wrapped but its report message is replaced with the localized
                // generic error text before reporting.
                StateLogger stateLogger = StateLogHelper.wrapError(exception);
                String string = visualizationArFragment.getString(R.string.error_generic);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_generic)");
                ErrorReport errorReport = stateLogger.state;
                errorReport.message = string;
                ((BaseActivity) activityController).report(errorReport);
                return;
            case 1:
                ScreenshotController screenshotController = (ScreenshotController) this.target;
                Intrinsics.checkNotNullParameter(screenshotController, "this$0");
                // Reporting is posted through the controller rather than done inline, so it runs
                // wherever that controller runs posted work.
                screenshotController.post(new ExceptionReporter(screenshotController, exception));
                return;
            default:
                ControllerOperation controllerOperation = (ControllerOperation) this.target;
                Intrinsics.checkNotNullParameter(controllerOperation, "$this_controllerOp");
                ErrorReporter appImplementation = ServiceLocator.getAppImplementation();
                StateLogHelper helper = StateLogger.helper;
                String text = Model.instance().text(Strings.ERROR_CAPTURE_CREATION);
                Intrinsics.checkNotNullExpressionValue(text, "instance().text(Strings.ERROR_CAPTURE_CREATION)");
                // The report is built from the localized ERROR_CAPTURE_CREATION text, not from the
                // failure passed to this method.
                ErrorTextProvider errorTextProvider = new ErrorTextProvider(text, 5);
                helper.getClass();
                appImplementation.report(StateLogHelper.wrapError(errorTextProvider).state);
                // Clearing comes after reporting, so the failed capture is dropped even though its
                // error has already been shown.
                controllerOperation.captureController.clearCurrentCapture();
                return;
        }
    }

    /**
     * Activity result handler; the whole body sits in a try so that checked exceptions from stream
     * I/O can be rethrown through a callback that declares none.
     */
    @Override
    public final void onActivityResult(Object obj) {
        try {
            switch (this.kind) {
                case 13: {
                    BaseActivity baseActivity = (BaseActivity) this.target;
                    Pair pair = (Pair) obj;
                    RefreshHelper refreshHelper = BaseActivity.refreshHelper;
                    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                    // A null pair does nothing; otherwise the local file in first is copied to the
                    // URI in second.
                    if (pair != null) {
                        File file = (File) pair.first;
                        Uri uri = (Uri) pair.second;
                        OutputStream outputStream = baseActivity.getContentResolver().openOutputStream(uri);
                        // The content resolver may return no stream for the chosen URI, which is
                        // treated as an invalid argument.
                        if (outputStream == null) {
                            throw new IllegalArgumentException("Cannot create the selected file".toString());
                        }
                        try {
                            // The stream is closed on success and on failure, with the original
                            // throwable kept when closing also fails.
                            Files.asByteSource(file).copyTo(outputStream);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(outputStream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(outputStream, (Throwable) null);
                    }
                    return;
                }
                case 14: {
                    ScreenshotatorFragment screenshotatorFragment = (ScreenshotatorFragment) this.target;
                    Uri uri = (Uri) obj;
                    Intrinsics.checkNotNullParameter(screenshotatorFragment, "this$0");
                    Context context;
                    ContentResolver contentResolver;
                    InputStream inputStream;
                    // Any null along the chain, whether URI, context or resolver, leaves
                    // inputStream null and ends in the same exception as an unopenable file.
                    if (uri != null && (context = screenshotatorFragment.getContext()) != null
                            && (contentResolver = context.getContentResolver()) != null) {
                        inputStream = contentResolver.openInputStream(uri);
                    } else {
                        inputStream = null;
                    }
                    if (inputStream == null) {
                        throw new IllegalArgumentException("Cannot open the selected file".toString());
                    }
                    try {
                        ProductListPresenter productListPresenter = ((ControllerOperation) ServiceLocator.getRouter()).productList;
                        // The buffer starts at the larger of 8192 and the stream's available
                        // estimate: 20000 available gives 20000, 100 available gives 8192.
                        int bufferSize = Math.max(8192, inputStream.available());
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
                        ByteStreamsKt.copyTo(inputStream, buffer, 8192);
                        byte[] byteArray = buffer.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
                        Charset charset = Charsets.UTF_8;
                        // The whole file is read into memory and decoded as UTF-8 before being
                        // handed to the product list import.
                        productListPresenter.importText(new String(byteArray, charset));
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(inputStream, (Throwable) null);
                    return;
                }
                default: {
                    CatalogContactFormFragment catalogContactFormFragment = (CatalogContactFormFragment) this.target;
                    ActivityResult activityResult = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(catalogContactFormFragment, "this$0");
                    Intrinsics.checkNotNullParameter(activityResult, "result");
                    // Only two result codes are handled: -1 posts an attachment loader and 64
                    // reports an error, while every other code is ignored.
                    int resultCode = activityResult.getResultCode();
                    Intent data = activityResult.getData();
                    if (resultCode == -1) {
                        // The loader is posted through the fragment's view lifecycle helper,
                        // carrying the result intent, which may be null.
                        catalogContactFormFragment.viewLifecycleHelper.post(new AttachmentImageLoader(data, catalogContactFormFragment));
                        return;
                    } else {
                        if (resultCode != 64) {
                            return;
                        }
                        BaseActivityInterface activityController = catalogContactFormFragment.controller;
                        Intrinsics.checkNotNull(activityController);
                        StateLogHelper stateLogHelper = StateLogger.helper;
                        AppLogger.instance.getClass();
                        String stringExtra;
                        if (data != null) {
                            stringExtra = data.getStringExtra("extra.error");
                        } else {
                            stringExtra = null;
                        }
                        // The error text comes from the intent's "extra.error" string, falling
                        // back to "Unknown Error!" when the intent or extra is missing.
                        if (stringExtra == null) {
                            stringExtra = "Unknown Error!";
                        }
                        IllegalStateException error = new IllegalStateException(stringExtra);
                        stateLogHelper.getClass();
                        ((BaseActivity) activityController).report(StateLogHelper.wrapError(error).state);
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the exact throwable unchanged; sneakyThrow never returns, and the throw
            // keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No-argument action: kind 16 runs an optional wrapped task and then empties the back stack,
     * and every other kind refreshes a ConfiguratorModel.
     */
    @Override
    public final void call() {
        switch (this.kind) {
            case 16:
                ActionTask actionTask = (ActionTask) this.target;
                // A null target skips the task but still clears the back stack; popBackStack runs
                // at least once and repeats until it returns false.
                if (actionTask != null) {
                    actionTask.call();
                }
                // keeps popping until the back stack reports nothing left to pop
                for (boolean popped = true; popped; popped = ((ControllerOperation) ServiceLocator.getRouter()).getBackStack().popBackStack()) {
                }
                return;
            default:
                ConfiguratorModel configuratorModel = (ConfiguratorModel) this.target;
                Intrinsics.checkNotNullParameter(configuratorModel, "this$0");
                // Refreshes the model's controller; no null check guards anything beyond the model
                // itself.
                configuratorModel.refreshController();
                return;
        }
    }

    /**
     * Firebase component factory that ignores the container and returns target for every kind, so
     * the registered instance is the object supplied at construction.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return this.target;
            default:
                return this.target;
        }
    }

    // The libraries' own callbacks (ExoPlayer, core, Material, datatransport internals) were left out.

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast to T unchecked at runtime, so the original throwable
        // is thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
