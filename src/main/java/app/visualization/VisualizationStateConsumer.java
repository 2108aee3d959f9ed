/*
 * Stores each camera state from a reactive stream in the router's configuration store. It then
 * asks every registered fragment to refresh by posting the shared CameraStateRefresh runnable to
 * that fragment's main handler.
 */
package app.visualization;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.configuration.selection.ConfigurationStore;
import app.dorraren.ControllerOperation;
import app.dorraren.ModelSyncListener;
import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import tracking.CameraState;
import viewport.IViewportUpdater;

public final class VisualizationStateConsumer implements Consumer {
    public static final VisualizationStateConsumer INSTANCE = new VisualizationStateConsumer();

    @Override
    public void accept(Object obj) {
        CameraState camera = (CameraState) obj;
        Intrinsics.checkNotNullParameter(camera, "it");
        ConfigurationStore configurationStore = ((ControllerOperation) ServiceLocator.getRouter()).configurationStore;
        configurationStore.getClass();
        // The store is written before any refresh is posted, so the posted runnables run after the
        // new state is in place.
        configurationStore.cameraState = camera;
        for (IViewportUpdater updater : (Set<IViewportUpdater>) (Set) ((ControllerOperation) ((ModelSyncListener) configurationStore.listener).presenter).fragmentHost.fragments) {
            // Every entry of the host's fragments set must be a VisualizationMainFragment; any
            // other updater throws ClassCastException.
            BaseFragment fragment = (VisualizationMainFragment) updater;
            CameraStateRefresh refresh = CameraStateRefresh.INSTANCE;
            fragment.getMainHandler().post(refresh);
        }
    }
}
