package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import app.math.Point3D;

/**
 * Orbits a camera around a target: dragging turns it (yaw around the vertical, pitch up and down),
 * pinching or scrolling moves it nearer or farther, within limits. After a drag the turn goes on
 * and slows down.
 */
public class TrackballManipulator {
    /** How much the camera moves for a given input. */
    public static final class Sensibility {
        /** Degrees turned per pixel dragged. */
        public float rotation;
        /** Part of the distance moved per unit of zoom. */
        public float zoom;
        /** Part of the turn speed kept after one second without input. */
        public float inertia;

        public Sensibility(final float rotation, final float zoom, final float inertia) {
            this.rotation = rotation;
            this.zoom = zoom;
            this.inertia = inertia;
        }
    }

    public Sensibility sensibility;
    public final Point3D target = new Point3D();
    /** Degrees around the vertical axis; 0 looks along -Z. */
    public float yaw;
    /** Degrees above the horizontal, within [minPitch, maxPitch]. */
    public float pitch = 20.0f;
    public float distance = 5.0f;
    public float minDistance = 0.5f;
    public float maxDistance = 100.0f;
    public float minPitch = -10.0f;
    public float maxPitch = 89.0f;

    private float yawSpeed;
    private float pitchSpeed;
    private boolean dragging;

    public TrackballManipulator(final Sensibility sensibility) {
        this.sensibility = sensibility;
    }

    /** The finger or mouse went down: a running turn stops. */
    public void touchDown() {
        dragging = true;
        yawSpeed = 0.0f;
        pitchSpeed = 0.0f;
    }

    /** Turns the camera by a drag of (dx, dy) pixels over delta seconds. */
    public void drag(final float dx, final float dy, final float delta) {
        final float yawTurn = -dx * sensibility.rotation;
        final float pitchTurn = dy * sensibility.rotation;
        rotate(yawTurn, pitchTurn);
        if (delta > 0.0f) {
            yawSpeed = yawTurn / delta;
            pitchSpeed = pitchTurn / delta;
        }
    }

    /** The finger or mouse went up: the turn goes on with its last speed and slows down. */
    public void touchUp() {
        dragging = false;
    }

    /** Turns by the given degrees; the pitch stays within its limits. */
    public void rotate(final float yawDegrees, final float pitchDegrees) {
        yaw = (yaw + yawDegrees) % 360.0f;
        pitch = MathUtils.clamp(pitch + pitchDegrees, minPitch, maxPitch);
    }

    /** Moves nearer (positive amount) or farther (negative), within the distance limits. */
    public void zoom(final float amount) {
        distance = MathUtils.clamp(distance * (1.0f - amount * sensibility.zoom), minDistance, maxDistance);
    }

    /** Moves the turn on by delta seconds of inertia. */
    public void update(final float delta) {
        if (dragging || !isCameraMoving()) {
            return;
        }
        rotate(yawSpeed * delta, pitchSpeed * delta);
        final float keep = (float) Math.pow(sensibility.inertia, delta);
        yawSpeed *= keep;
        pitchSpeed *= keep;
        if (Math.abs(yawSpeed) < 0.5f && Math.abs(pitchSpeed) < 0.5f) {
            yawSpeed = 0.0f;
            pitchSpeed = 0.0f;
        }
    }

    /** True while dragged or still turning from a drag. */
    public boolean isCameraMoving() {
        return dragging || yawSpeed != 0.0f || pitchSpeed != 0.0f;
    }

    /** Where the camera stands for the current orbit. */
    public Point3D getEye() {
        final float pitchRad = pitch * MathUtils.degreesToRadians;
        final float yawRad = yaw * MathUtils.degreesToRadians;
        final float horizontal = distance * MathUtils.cos(pitchRad);
        return new Point3D(target.x + horizontal * MathUtils.sin(yawRad),
                target.y + distance * MathUtils.sin(pitchRad),
                target.z + horizontal * MathUtils.cos(yawRad));
    }

    /** Puts camera on the orbit, looking at the target, up being the vertical. */
    public void apply(final Camera camera) {
        final Point3D eye = getEye();
        camera.position.set(eye.x, eye.y, eye.z);
        camera.up.set(Vector3.Y);
        camera.lookAt(target.x, target.y, target.z);
        camera.up.set(Vector3.Y);
        camera.update();
    }
}
