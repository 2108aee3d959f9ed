/*
 * Builds RxJava Completables that add or remove bookmarks for a list of furniture ids. Each one
 * runs the storage task on the io scheduler. It then loads the same ids from the furniture data
 * layer, records the add or remove event for each loaded item and hands delivery to the Android
 * main thread. A SwitchRunnable built from the ids runs only after that whole chain completes, so
 * an error in the storage task or the lookup ends the chain before any tracking or refresh.
 */
package app.bookmarks;

import app.analytics.EventMode;
import static app.bootstrap.AppController.ServiceLocator;
import cart.actions.AddBookmarksTask;
import cart.actions.BookmarkStorage;
import cart.actions.RemoveBookmarksTask;
import app.dorraren.ControllerOperation;
import app.data.DataLayerAccessorsKt;
import app.home.SwitchRunnable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import storage.StorageAccessors;

import kotlin.jvm.internal.Lambda;

public final class BookmarkUseCase extends Lambda {
    public BookmarkUseCase() {
        // Passes arity zero to the Kotlin Lambda base class.
        super(0);
    }

    public static Completable addBookmarks(List furnitureIds) {
        Intrinsics.checkNotNullParameter(furnitureIds, "furnitureIds");
        BookmarkStorage storage = StorageAccessors.getBookmarkStorage();
        AddBookmarksTask action = new AddBookmarksTask(storage, furnitureIds);
        // Nothing runs until subscription, because fromAction holds back the storage task until
        // then.
        Completable pipeline = bookmarkPipeline(furnitureIds,
                Completable.fromAction(action::invoke),
                EventMode.BOOKMARK_ADDED);
        SwitchRunnable refresh = new SwitchRunnable(7, furnitureIds);
        // andThen subscribes the refresh after the main-thread hop, so it runs on the main thread
        // and only once tracking has completed.
        return pipeline.andThen(Completable.fromAction(refresh));
    }

    public static Completable removeBookmarks(List furnitureIds) {
        Intrinsics.checkNotNullParameter(furnitureIds, "furnitureIds");
        BookmarkStorage storage = StorageAccessors.getBookmarkStorage();
        RemoveBookmarksTask action = new RemoveBookmarksTask(storage, furnitureIds);
        Completable pipeline = bookmarkPipeline(furnitureIds,
                Completable.fromAction(action::invoke),
                EventMode.BOOKMARK_REMOVED);
        SwitchRunnable refresh = new SwitchRunnable(7, furnitureIds);
        return pipeline.andThen(Completable.fromAction(refresh));
    }

    public static Completable bookmarkPipeline(List furnitureIds, Completable bookmarkUpdater, EventMode bookmarkEvent) {
        Scheduler io = Schedulers.io();
        Completable updated = bookmarkUpdater.subscribeOn(io);
        // The lookup starts only after the update completes, and ignoreElements drops the Unit
        // values the mapper returns, passing on only completion or error.
        Completable tracked = updated.andThen(DataLayerAccessorsKt.getFurnitureData().getByIds(furnitureIds).map(new FurnitureBookmarkMapper(bookmarkEvent)).ignoreElements()).subscribeOn(io);
        ControllerOperation configurator = ServiceLocator.get();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        return tracked.observeOn(mainThread);
    }
}
