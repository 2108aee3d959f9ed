/*
 * Receives camera vectors and writes them into the first user capture of the selected project's
 * environment. It then queues a refresh of that capture, switches the view to the projects screen
 * and applies the capture's 3D mode. When the mode is not applied, a valid capture mask is passed
 * on together with a view callback. With no user capture, nothing happens.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;

import app.bootstrap.ConfiguratorView;
import app.bootstrap.Screen;
import app.data.DataLayerAccessorsKt;
import app.capture.CaptureUpdateManager;
import app.capture.CaptureUpdateTask;
import app.capture.CaptureUpdateType;
import com.badlogic.gdx.math.Vector3;
import app.math.Point3D;
import app.engine.camera.UpVectors;
import io.reactivex.rxjava3.functions.Consumer;

public final class CameraPositionUpdater implements Consumer {
  public final ControllerOperation configurator;
  
  public final ConfiguratorView view;
  
  public CameraPositionUpdater(ConfiguratorView paramConfiguratorView, ControllerOperation paramControllerOperation) {
    this.configurator = paramControllerOperation;
    this.view = paramConfiguratorView;
  }
  
  @Override
  public void accept(Object paramObject) {
    UpVectors upVectors = (UpVectors)paramObject;
    ControllerOperation controllerOperation = this.configurator;
    BaseCapture baseCapture = controllerOperation.configurationStore.selection.project.environment().userCaptures().first();
    ConfiguratorView configuratorView = this.view;
    boolean bool;
    if (baseCapture != null) {
      Point3D point3D = upVectors.position;
      // Each vector is copied into a new Vector3, so the capture does not hold the incoming
      // points.
      baseCapture.setCameraPosition(new Vector3(point3D.x, point3D.y, point3D.z));
      point3D = upVectors.direction;
      baseCapture.setCameraDirection(new Vector3(point3D.x, point3D.y, point3D.z));
      point3D = upVectors.up;
      baseCapture.setCameraUp(new Vector3(point3D.x, point3D.y, point3D.z));
      CaptureUpdateManager captureUpdateManager = DataLayerAccessorsKt.getEnvironmentData();
      CaptureUpdateType[] updateTypes = { CaptureUpdateType.VERTICALITY };
      // Only the VERTICALITY update is queued, and it runs on the background executor, so this
      // consumer returns before the capture is updated.
      captureUpdateManager.context.executors.background().execute(new CaptureUpdateTask(captureUpdateManager, baseCapture, updateTypes));
      configuratorView.updateScreen(Screen.PROJECTS);
      Mode3d mode3d = baseCapture.associated3dMode();
      // bool is true when applyMode3d reports false; it then gates the mask step below.
      bool = !controllerOperation.applyMode3d(mode3d);
    } else {
      bool = true;
    } 
    if (bool && baseCapture != null && baseCapture.mask().isValid()) {
      com.bumptech.glide.c_2.u(new ConfiguratorViewCallback(configuratorView, 1), baseCapture.mask().maskAsImage);
    } 
  }
}
