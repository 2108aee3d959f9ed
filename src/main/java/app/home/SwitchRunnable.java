/*
 * An Rx Action whose run dispatches on kind to one of eleven completion steps, each casting target
 * to the type that step needs. The steps finish the home slide load, open a deep link, go to the
 * cart and notify a home fragment. Others signal a remote cache service, post a task to the UI
 * thread, attach a save action and queue bookmark visibility for furniture ids. The rest call or
 * dispose a held object, or delete the current projects. A non-null target of the wrong type for
 * its kind throws ClassCastException.
 */
package app.home;

import android.app.Activity;
import android.os.RemoteException;

import app.bootstrap.AppController;
import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;
import app.configurator.furniture.ControllerSaveAction;
import app.configurator.furniture.ProductListPresenter;
import app.configurator2.BookmarkVisibilityOp;
import app.data.CursorWrapper;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.dorraren.ControllerOpSequence;
import app.dorraren.ControllerOperation;
import app.project2.ConstructorMarker;
import app.project2.ProjectRepository;
import app.sender.SenderControllerImpl;
import app.startup.RemoteCacheService;
import app.ui.DeepLinkParser;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment;
import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.android.util.AppOpeningManager;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.objects.server.HomeSlide;
import registry.ControllerRegistry;
import z5.ActionTask;

import java.util.ArrayList;
import java.util.List;

public final class SwitchRunnable implements io.reactivex.rxjava3.functions.Action {
    /**
     * Picks the branch: 0 to 9 name fixed steps, and every other value falls through to the
     * project deletion branch.
     */
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeController homeController = (HomeController) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeController, "this$0");
                // With no slides, homeSlide keeps its previous value; otherwise the first slide
                // appended by the slide consumer becomes the home slide, and the controller is
                // then told loading finished.
                if (!HomeController.getBindings(homeController).slides.isEmpty()) {
                    HomeController.getBindings(homeController).homeSlide = (HomeSlide) HomeController.getBindings(homeController).slides.get(0);
                }
                HomeController.notifyHomeLoaded(homeController);
                return;
            case 1:
                SettingsController settingsController = (SettingsController) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsController, "this$0");
                AppOpeningManager.linkParser.getClass();
                BaseActivity baseActivity = settingsController.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);
                // The settings controller's activity must be set; a null throws from the Kotlin
                // check before the link is opened.
                DeepLinkParser.openFromActivity(baseActivity);
                return;
            case 2:
                SenderControllerImpl senderControllerImpl = (SenderControllerImpl) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(senderControllerImpl, "this$0");
                BaseActivity senderActivity = senderControllerImpl.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(senderActivity);
                // The sender's activity must be set before it navigates to the cart screen.
                senderActivity.navigateTo(Screen.CART);
                return;
            case 3:
                HomeFragment homeFragment = (HomeFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeFragment.notifyViewCreated(homeFragment);
                return;
            case 4:
                CacheService cacheService = (CacheService) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheService, "this$0");
                // Without a remote service there is nothing to signal, so the step returns with no
                // effect.
                if (CacheService.getRemoteService(cacheService) != null) {
                    try {
                        RemoteCacheService remoteService = CacheService.getRemoteService(cacheService);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(remoteService);
                        // A RemoteException from this call is swallowed, and the step ends
                        // normally.
                        remoteService.onStarted();
                        return;
                    } catch (RemoteException ignored) {
                        // the remote service may already be gone
                        return;
                    }
                }
                return;
            case 5:
                Activity activity = (Activity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                // The posted task runs on the main thread, not within this run call.
                activity.runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(12, activity));
                return;
            case 6:
                ProductListPresenter productListPresenter = (ProductListPresenter) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productListPresenter, "this$0");
                // A new ControllerSaveAction built from the presenter is attached back to that
                // same presenter.
                ProductListPresenter.attachSaveAction(productListPresenter, new ControllerSaveAction(productListPresenter));
                return;
            case 7:
                List list = (List) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$furnitureIds");
                AppController.locator.getClass();
                // Nothing is queued unless the app implementation is available and the bookmarks
                // flag is on; both checks fail quietly.
                if (ServiceLocator.getAppImplementation().isAvailable()) {
                    ControllerOperation registry = ((ControllerOperation) ServiceLocator.getRouter()).getOperationQueue();
                    registry.getClass();
                    DataLayer.Companion.getClass();
                    DataLayer.getInstance();
                    if (ModelConfiguration.isConfiguratorBookmarksEnabled) {
                        // The bookmark op for the given ids is wrapped in a ControllerOpSequence
                        // tied to this same queue before it is enqueued.
                        registry.enqueue(new ControllerOpSequence(registry, new BookmarkVisibilityOp(list)));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                ActionTask actionTask = (ActionTask) this.target;
                // A null task is allowed and skipped, unlike the other branches, which null-check
                // their target.
                if (actionTask != null) {
                    actionTask.call();
                    return;
                }
                return;
            // Disposes the held subscription; a null target here throws NullPointerException.
            case 9:
                ((io.reactivex.rxjava3.disposables.Disposable) this.target).dispose();
                return;
            default:
                ProjectRepository projectRepository = (ProjectRepository) this.target;
                ProjectRepository.Companion constructorMarker = ProjectRepository.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projectRepository, "this$0");
                ArrayList arrayList = new ArrayList();
                // The cursor must be closed on every path: the catch closes it with the error
                // attached and rethrows, and the normal path closes it before deleting.
                CursorWrapper query = projectRepository.getProjectCache().getCurrentProjects();
                try {
                    // Every row is read, and a null in column 0 is skipped, so only non-null
                    // ids reach deleteProjects.
                    while (query.moveToNext()) {
                        Number longOrNull = query.getLongOrNull(0);
                        if (longOrNull != null) {
                            arrayList.add(Long.valueOf(longOrNull.longValue()));
                        }
                    }
                } catch (Throwable error) {
                    kotlin.io.CloseableKt.closeFinally(query, error);
                    throw error;
                }
                kotlin.io.CloseableKt.closeFinally(query, null);
                // Deletion runs after the cursor is closed, with the ids in cursor order; an empty
                // cursor passes an empty list.
                projectRepository.deleteProjects(arrayList);
                return;
        }
    }
}
