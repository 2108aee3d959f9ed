package app.project.flow;

import app.bootstrap.AppController;
import app.data.DataLayerAccessorsKt;
import app.project2.ProjectSubscription;
import app.storage.TalrerelConfigurator;

import callbacks.Callback;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;

/**
 * Saves a new project off the main thread: the project takes the id it is saved under, then
 * onCreated (when given) receives it on the configurator's scheduler. A failure is reported with
 * the project. Returns the handle that cancels the save (see ProjectManager.createProject).
 */
public class ProjectCreateRunnable implements Function0<Disposable> {
    public final Project project;
    public final Callback onCreated;

    public ProjectCreateRunnable(final Project project, final Callback onCreated) {
        this.project = project;
        this.onCreated = onCreated;
    }

    @Override
    public final Disposable invoke() {
        return Flowable.create(new ProjectSubscription(DataLayerAccessorsKt.getProjectData(), project, 0), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
                .observeOn(((TalrerelConfigurator) AppController.locator.getAppImplementation()).getRxBackScheduler())
                .subscribe(
                        new ProjectIdConsumer(project),
                        new ProjectSaveErrorConsumer(project),
                        new ProjectCallbackRunnable(onCreated, project, 0));
    }
}
