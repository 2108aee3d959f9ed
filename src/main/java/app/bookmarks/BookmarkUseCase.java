package app.bookmarks;

import app.analytics.EventMode;
import app.bootstrap.AppController.ServiceLocator;
import cart.actions.AddBookmarksTask;
import cart.actions.BookmarkStorage;
import cart.actions.RemoveBookmarksTask;
import app.config.AppConfigurator;
import app.data.DataLayerAccessorsKt;
import app.home.SwitchRunnable;

import completable.ChainedCompletion;
import completable.LambdaWrapper;
import completable.ScheduledCompletion;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import operators.WrapOperator;

import reactive.Completion;
import reactive.WorkScheduler;

import scheduling.BackgroundSchedulers;

import storage.StorageAccessors;

import threading.MainThreadScheduler;

import kotlin.jvm.internal.Lambda;

public final class BookmarkUseCase extends Lambda {
    public BookmarkUseCase() {
        super(0);
    }

    /**
     * The action's last argument is 0 here and 1 in removeBookmarks. Apart from that and the
     * tracked event, the two flows are the same.
     */
    public static ChainedCompletion addBookmarks(List furnitureIds) {
        Intrinsics.checkNotNullParameter(furnitureIds, "furnitureIds");
        BookmarkStorage storage = StorageAccessors.getBookmarkStorage();
        AddBookmarksTask action = new AddBookmarksTask(storage, furnitureIds);
        Completion pipeline = bookmarkPipeline(furnitureIds,
                new LambdaWrapper(0, action),
                EventMode.BOOKMARK_ADDED);
        // Chained after the whole pipeline, so the refresh for these ids runs only once storing
        // and tracking have finished.
        SwitchRunnable refresh = new SwitchRunnable(7, furnitureIds);
        return pipeline.then(new LambdaWrapper(0, refresh));
    }

    public static ChainedCompletion removeBookmarks(List furnitureIds) {
        Intrinsics.checkNotNullParameter(furnitureIds, "furnitureIds");
        BookmarkStorage storage = StorageAccessors.getBookmarkStorage();
        RemoveBookmarksTask action = new RemoveBookmarksTask(storage, furnitureIds);
        Completion pipeline = bookmarkPipeline(furnitureIds,
                new LambdaWrapper(0, action),
                EventMode.BOOKMARK_REMOVED);
        SwitchRunnable refresh = new SwitchRunnable(7, furnitureIds);
        return pipeline.then(new LambdaWrapper(0, refresh));
    }

    /**
     * Writes bookmarks on the IO scheduler, then loads the furniture by id and tracks the event
     * for each item, also on IO. The completion is delivered on the main thread.
     */
    public static ScheduledCompletion bookmarkPipeline(List furnitureIds, LambdaWrapper bookmarkUpdater, EventMode bookmarkEvent) {
        WorkScheduler io = BackgroundSchedulers.IO;
        Completion updated = bookmarkUpdater.runOn(io);
        ScheduledCompletion tracked = updated.then(new WrapOperator(DataLayerAccessorsKt.getFurnitureRepository().byIds(furnitureIds).map(new FurnitureBookmarkMapper(bookmarkEvent)))).runOn(io);
        AppConfigurator configurator = (AppConfigurator) ServiceLocator.get();
        WorkScheduler mainThread = MainThreadScheduler.get();
        return new ScheduledCompletion(tracked, mainThread, 0);
    }
}
