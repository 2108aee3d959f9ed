package app.visualization;

import app.bootstrap.AppController;
import app.bootstrap.ServiceLocator;
import app.capture.CaptureController;
import app.configurator.actions.ApplyArState;
import app.configurator.actions.OperationQueue;
import app.dorraren.ControllerOperation;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import tracking.CameraMode;

/**
 * On each camera mode change, queues an ApplyArState operation, then updates the capture
 * controller's tracking flag.
 */
public final class TrackingStateConsumer implements Consumer {
    public static final TrackingStateConsumer INSTANCE = new TrackingStateConsumer();

    @Override
    public void accept(Object obj) {
        CameraMode cameraMode = (CameraMode) obj;
        Intrinsics.checkNotNullParameter(cameraMode, "it");
        AppController.Companion.getClass();
        ControllerOperation controller = (ControllerOperation) ServiceLocator.getRouter();
        controller.getClass();
        OperationQueue queue = controller.operationQueue;
        queue.getClass();
        queue.enqueue(new ApplyArState(cameraMode, queue, false));
        CaptureController capture = controller.captureController;
        capture.getClass();
        // The flag comes from the store's cameraMode, not the received value, so the two can
        // differ until the store is updated.
        capture.trackingActive = ((ControllerOperation) ServiceLocator.getRouter()).configurationStore.cameraMode == CameraMode.TRACKING;
        // Runs after the flag is set, so the refresh sees the new value.
        capture.refresh();
    }
}
