/*
 * Applies each new camera mode from a reactive stream. It enqueues an ApplyArState for the mode on
 * the router's AR session queue, then sets the capture controller's tracking flag and refreshes
 * it.
 */
package app.visualization;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.capture.CaptureController;
import app.configurator.actions.ApplyArState;
import app.configurator.actions.Model3dManager;
import app.dorraren.ControllerOperation;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import modes.CameraMode;

public final class TrackingStateConsumer implements Consumer {
    public static final TrackingStateConsumer INSTANCE = new TrackingStateConsumer();

    @Override
    public void accept(Object obj) {
        CameraMode cameraMode = (CameraMode) obj;
        Intrinsics.checkNotNullParameter(cameraMode, "it");
        ControllerOperation controller = (ControllerOperation) ServiceLocator.getRouter();
        controller.getClass();
        Model3dManager queue = controller.arSession;
        queue.getClass();
        queue.enqueue(new ApplyArState(cameraMode, queue, false));
        CaptureController capture = controller.captureController;
        capture.getClass();
        // The flag is read from the configuration store's cameraMode, not from the incoming value,
        // so it is true only when the store already holds TRACKING at this point.
        capture.trackingActive = ((ControllerOperation) ServiceLocator.getRouter()).configurationStore.cameraMode == CameraMode.TRACKING;
        capture.refresh();
    }
}
