package app.engine;

import app.engine.camera.UpVectors;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import core.CameraContext;
import history.Command;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Puts the 3D view's camera at a pose (position, direction, up and field of view), such as the
 * pose a photo was taken from. Like every command it runs on the render thread once submitted;
 * undo puts back the pose the camera had before.
 */
public final class ManipAction extends Command {
    /** The caller's kind of manipulation and its variant, kept as given (0, 0: go to the pose). */
    public final int kind;
    public final int variant;

    /** The pose to go to. */
    public UpVectors camera;

    /** Given the pose once the camera stands at it; may be null. */
    public Consumer<Object> listener;

    private UpVectors previous;

    public ManipAction(final int kind, final int variant) {
        this.kind = kind;
        this.variant = variant;
        name = "CmdSetCamera";
    }

    /** Submits this command to the render thread. */
    public void execute() {
        submit();
    }

    @Override
    public void execute(final CameraContext ctx) throws Exception {
        final Camera target = ctx.manipulator.camera;
        previous = poseOf(target);
        apply(target, camera);
        if (listener != null) {
            try {
                listener.accept(camera);
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new Exception(t);
            }
        }
    }

    @Override
    public void undo(final CameraContext ctx) {
        if (previous != null) {
            apply(ctx.manipulator.camera, previous);
        }
    }

    private static UpVectors poseOf(final Camera camera) {
        final UpVectors pose = new UpVectors();
        pose.position.x = camera.position.x;
        pose.position.y = camera.position.y;
        pose.position.z = camera.position.z;
        pose.direction.x = camera.direction.x;
        pose.direction.y = camera.direction.y;
        pose.direction.z = camera.direction.z;
        pose.up.x = camera.up.x;
        pose.up.y = camera.up.y;
        pose.up.z = camera.up.z;
        if (camera instanceof PerspectiveCamera) {
            pose.fov = ((PerspectiveCamera) camera).fieldOfView;
        }
        return pose;
    }

    private static void apply(final Camera camera, final UpVectors pose) {
        camera.position.set(pose.position.x, pose.position.y, pose.position.z);
        camera.direction.set(pose.direction.x, pose.direction.y, pose.direction.z).nor();
        camera.up.set(pose.up.x, pose.up.y, pose.up.z).nor();
        // A pose without a field of view keeps the camera's own.
        if (camera instanceof PerspectiveCamera && pose.fov > 0.0f) {
            ((PerspectiveCamera) camera).fieldOfView = pose.fov;
        }
        camera.update();
    }
}
