/*
 * Plays one of two roles, chosen by the constructor. With a ProjectManager it is a callback that
 * can apply a project to the active configurator and then opens the projects screen. With an
 * EntityWrapper it is a Flowable source: mode 1 emits each catalog from the target's getAll, and
 * any other mode walks an id cursor from the repository's dao, emitting one loaded result per row.
 * Both sources stop emitting once the subscriber cancels, and call onComplete only if it has not.
 */
package app.project.flow;

import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;

import callbacks.Callback;

import app.catalog2.CatalogData;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import app.data.EntityWrapper;
import app.data.CursorWrapper;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

import app.dorraren.ControllerOperation;

import app.project2.ProjectRepository;

/**
 * Either a callback bound to a {@link ProjectManager}, or the subscribe source emitting
 * the catalogs of a {@link CatalogCache} or the projects of a {@link ProjectRepository}.
 */
public final class ProjectSubscriber implements Callback, io.reactivex.rxjava3.core.FlowableOnSubscribe {
    public final int mode;
    public final Object target;
    /**
     * Passed as given to getAll and queryIds; in call() it decides whether the project is applied.
     */
    public final boolean reload;

    public ProjectSubscriber(
        final EntityWrapper repository,
        final boolean reload,
        final int mode
    ) {
        this.mode = mode;
        target = repository;
        this.reload = reload;
    }

    public ProjectSubscriber(final boolean reload, final ProjectManager presenter) {
        mode = 0;
        this.reload = reload;
        target = presenter;
    }

    @Override
    public final void call(final Object _p) {
        final ProjectManager manager = (ProjectManager) target;
        final Project emptiedProject = (Project) _p;
        // The projects screen opens whether or not the project was applied.
        if (reload) {
            final ControllerOperation state = manager.state;
            if (state.active) {
                state.apply(emptiedProject);
            }
        }
        ServiceLocator.getAppImplementation().openScreens(Screen.PROJECTS);
    }

    @Override
    public final void subscribe(final io.reactivex.rxjava3.core.FlowableEmitter subscriber) {
        switch (mode) {
            case 1: {
                final CatalogData cache = (CatalogData) target;
                // A failure while listing or emitting ends the flow with onError instead of
                // onComplete.
                try {
                    for (final Catalog catalog : (ArrayList<Catalog>) cache.getAll(reload)) {
                        if (subscriber.isCancelled()) break;
                        subscriber.onNext(catalog);
                    }
                    if (!subscriber.isCancelled()) subscriber.onComplete();
                    return;
                } catch (Exception exception) {
                    subscriber.onError(exception);
                }
                return;
            }
            default: {
                final ProjectRepository repository = (ProjectRepository) target;
                // The cursor is opened outside both try blocks, so a failure here leaves no cursor
                // to close.
                final CursorWrapper cursor = repository.dao().queryIds(reload);
                // The cursor is closed whatever happens, keeping the original failure if any
                try {
                    try {
                        // The first column of each row is an id, and each id's project is
                        // deleted (load gives the rows deleted). c() is checked before each row is read.
                        while (!subscriber.isCancelled() && cursor.moveToNext()) {
                            // The first column of each row is read as a long id and passed to
                            // load, and the result is emitted as it is.
                            subscriber.onNext(repository.dao().load(cursor.getLong(0)));
                        }
                        if (!subscriber.isCancelled()) subscriber.onComplete();
                    } catch (Exception exception) {
                        // Exceptions from reading rows or loading end the flow with onError; the
                        // cursor is then closed below with no cause.
                        subscriber.onError(exception);
                    }
                } catch (Throwable throwable) {
                    // Only throwables that escape the inner catch reach this point, such as Errors
                    // or a failing onError. closeFinally closes the cursor with that throwable as
                    // cause, and it is then rethrown, so the close below is skipped.
                    try {
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(cursor, throwable);
                    }
                }
                // On the normal path, including after onError, the cursor is closed once with no
                // cause.
                CloseableKt.closeFinally(cursor, null);
                return;
            }
        }
    }
}
