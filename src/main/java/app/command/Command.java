package app.command;

import app.capture.CaptureRequest;
import app.capture.CaptureSource;
import app.math.Point3D;
import app.tasks.ViewerToolComponent;
import app.graphics.CaptureService;
import app.pixels.PixelBuffer;
import app.screenshot.ScreenshotComponent;
import app.scene2.FocusController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.TrackballManipulator;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.CameraContext;
import core.EventHub;
import dimension.RoomDimensionPresenter;
import dimension.SceneObjectPresenter;
import frame.FrameEvents;
import gdxbridge.GdxPixmap;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import render.RenderHub;

/**
 * The engine commands that the UI posts by number: kind 3 refreshes the focused selection once the
 * configuration changed, kind 6 captures the 3D view: the screenshot the configurator asks for
 * (with its {@link #request}, whose camera source and dimensions it shows) is read back after the
 * next frame drawn and published to the
 * {@link ScreenshotComponent}; a plain capture goes into a PNG file in the Screenshots folder of
 * the cache, handed to {@link #dispatcher}.
 */
public final class Command extends history.Command {
  public static final int REFRESH = 3;
  public static final int CAPTURE = 6;

  public final int kind;
  /** What a capture (kind 6) shows; may be null for a plain capture. */
  public CaptureRequest request;
  /** Given the captured file of kind 6 on the render thread; may be null. */
  public Function1<File, Unit> dispatcher;

  public Command(final int kind) {
    this.kind = kind;
    this.name = "Command(" + kind + ")";
  }

  /** Queues this command for the render thread. */
  public final void post() {
    submit();
  }

  /** Same as {@link #post()}. */
  public final void execute() {
    submit();
  }

  @Override
  public final void execute(final CameraContext ctx) throws Exception {
    switch (kind) {
      case REFRESH: {
        final FocusController focus = (FocusController) ctx.controllers.get(FocusController.class);
        if (focus != null) {
          focus.refreshSelection();
        }
        break;
      }
      case CAPTURE: {
        if (request != null) {
          // The screenshot the configurator asked for: the 3D view is ready for it, and the next
          // frame drawn is read back and handed over through the screenshot system.
          final ScreenshotComponent screenshots = (ScreenshotComponent) ComponentManager.get(ScreenshotComponent.KEY);
          final Runnable restore = applyOptions(ctx, request);
          screenshots.setScreenshotMode(true);
          RenderHub.instance.queues.get(FrameEvents.POST_RENDER).add(() -> {
            final PixelBuffer pixels = ((CaptureService) com.bumptech.glide.c_2.l(CaptureService.class)).capture();
            restore.run();
            screenshots.setScreenshotMode(false);
            ScreenshotComponent.publishResult(new GdxPixmap(pixels.getPixmap()));
          });
          break;
        }
        final File file = capture();
        if (dispatcher != null) {
          dispatcher.invoke(file);
        }
        break;
      }
      default:
        throw new IllegalStateException("Unknown command kind " + kind);
    }
  }

  /**
   * Puts the options of a capture on the 3D view for the next frame drawn: a custom capture looks
   * from its source's camera (its position, direction and field of view; the orbit keeps the
   * vertical up), and pins' font shows the room's dimensions in it. The runnable returned puts back
   * the view's own camera and dimensions once the frame is read back.
   */
  private static Runnable applyOptions(final CameraContext ctx, final CaptureRequest request) {
    final CameraManipulator manipulator = ctx.manipulator;
    final TrackballManipulator orbit = manipulator == null || !request.isCustom() ? null : manipulator.getTrackballManipulator();
    final Point3D target = orbit == null ? null : new Point3D(orbit.target);
    final float yaw = orbit == null ? 0f : orbit.yaw;
    final float pitch = orbit == null ? 0f : orbit.pitch;
    final float fov = orbit == null ? 0f : ((PerspectiveCamera) manipulator.camera).fieldOfView;
    if (orbit != null) {
      // The orbit's eye stands at the source's position, its target ahead along the direction.
      final CaptureSource source = request.source;
      final Vector3 direction = source.cameraDirection.cpy().nor();
      orbit.target.set(source.cameraPosition.x + direction.x * orbit.distance,
          source.cameraPosition.y + direction.y * orbit.distance, source.cameraPosition.z + direction.z * orbit.distance);
      orbit.yaw = (float) Math.atan2(-direction.x, -direction.z) * MathUtils.radiansToDegrees;
      orbit.pitch = (float) Math.asin(-direction.y) * MathUtils.radiansToDegrees;
      ((PerspectiveCamera) manipulator.camera).fieldOfView = source.fov;
    }
    final ViewerToolComponent dimensions = request.pinFont == null ? null : (ViewerToolComponent) ComponentManager.get(ViewerToolComponent.TYPE_ID);
    final SceneObjectPresenter shown = dimensions == null ? null : dimensions.renderer;
    if (dimensions != null) {
      dimensions.renderer = new RoomDimensionPresenter(request.pinFont, (EventHub) ComponentManager.get(EventHub.KEY));
      dimensions.renderer.update(dimensions.currentModel);
    }
    return () -> {
      if (orbit != null) {
        orbit.target.set(target);
        orbit.yaw = yaw;
        orbit.pitch = pitch;
        ((PerspectiveCamera) manipulator.camera).fieldOfView = fov;
      }
      if (dimensions != null) {
        dimensions.renderer.clear();
        dimensions.renderer = shown;
      }
    };
  }

  /** A refresh or a capture changes nothing that could be taken back. */
  @Override
  public final void undo(final CameraContext ctx) {
  }

  /** The folder captures are written to: Screenshots in the app's cache, as the screenshots'. */
  public static File screenshotDir() {
    return new File(((app.storage.TalrerelConfigurator) app.bootstrap.AppController.ServiceLocator.getAppImplementation())
        .appContext.getCacheDir(), "Screenshots");
  }

  /** Reads the frame the 3D view shows into a new PNG file of {@link #screenshotDir()}. */
  private File capture() {
    if (Gdx.graphics == null || Gdx.gl == null) {
      throw new IllegalStateException("No 3D view to capture");
    }
    final int width = Gdx.graphics.getBackBufferWidth();
    final int height = Gdx.graphics.getBackBufferHeight();
    final File dir = screenshotDir();
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IllegalStateException("Cannot create " + dir);
    }
    final File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
    // The frame buffer's rows go bottom-up; the PNG is written top-down.
    final Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
    try {
      final Pixmap flipped = new Pixmap(width, height, pixmap.getFormat());
      try {
        for (int y = 0; y < height; y++) {
          flipped.drawPixmap(pixmap, 0, y, width, 1, 0, height - 1 - y, width, 1);
        }
        PixmapIO.writePNG(new FileHandle(file), flipped);
      } finally {
        flipped.dispose();
      }
    } finally {
      pixmap.dispose();
    }
    return file;
  }
}
