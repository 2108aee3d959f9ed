package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.MathUtils;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.bounds.BoundsAccumulator;
import app.math.Point3D;
import camera.SensibilityDefaults;

/**
 * Drives the 3D view's camera: the user orbits and zooms it through the trackball, and the scene
 * recentres it on an object (with an animation, as the animation mode says). While blocked, user
 * input is ignored.
 */
public class CameraManipulator {
    /** Vertical field of view, in degrees, at a factor of 1. */
    public static final float BASE_FOV = 67.0f;
    /**
     * The user's camera distance factor (1 to 6): the field of view narrows by this factor and the
     * camera stands farther back, so that what it frames keeps its size with less perspective.
     */
    public static int distance_user_cam_factor = 1;
    /** Space kept around a framed object, as a part of its size. */
    public static final float FRAME_MARGIN = 1.1f;

    public final Camera camera;
    private final TrackballManipulator trackball;
    public final CameraAnimator animator;
    private boolean blocked;

    public CameraManipulator(final Camera camera) {
        this.camera = camera;
        this.trackball = new TrackballManipulator(SensibilityDefaults.sensibility);
        this.animator = new CameraAnimator(trackball);
        recomputeFOV();
        trackball.apply(camera);
    }

    public Camera getCamera() {
        return camera;
    }

    public TrackballManipulator getTrackballManipulator() {
        return trackball;
    }

    public CameraAnimator getAnimator() {
        return animator;
    }

    public CameraAnimator.AnimationCamMode getAnimationCamMode() {
        return animator.getAnimationCamMode();
    }

    public void setAnimationCamMode(final CameraAnimator.AnimationCamMode mode) {
        animator.setAnimationCamMode(mode);
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** Blocks or unblocks user input; blocking stops a turn in progress. */
    public void setBlocked(final boolean blocked) {
        this.blocked = blocked;
        if (blocked) {
            trackball.touchUp();
            trackball.touchDown();
            trackball.touchUp();
        }
    }

    /** Field of view for the current factor, in degrees. */
    public static float fovFor(final int factor) {
        final float f = Math.max(factor, 1);
        final float halfTan = (float) Math.tan(Math.toRadians(BASE_FOV * 0.5f)) / f;
        return (float) Math.toDegrees(2.0 * Math.atan(halfTan));
    }

    /**
     * Applies {@link #distance_user_cam_factor}: narrows or widens the field of view and moves the
     * camera so that what it framed keeps its size on screen.
     */
    public void recomputeFOV() {
        if (!(camera instanceof PerspectiveCamera)) {
            return;
        }
        final PerspectiveCamera perspective = (PerspectiveCamera) camera;
        final float oldTan = (float) Math.tan(Math.toRadians(perspective.fieldOfView * 0.5f));
        perspective.fieldOfView = fovFor(distance_user_cam_factor);
        final float newTan = (float) Math.tan(Math.toRadians(perspective.fieldOfView * 0.5f));
        if (oldTan > 0.0f && newTan > 0.0f) {
            trackball.distance = trackball.distance * oldTan / newTan;
            trackball.maxDistance = Math.max(trackball.maxDistance, trackball.distance);
        }
        trackball.apply(camera);
    }

    /** The distance at which bounds fit the view, with a margin. */
    public float fitDistance(final BoundsAccumulator bounds) {
        final Point3D size = bounds.getDimensions();
        final float radius = size.length() * 0.5f * FRAME_MARGIN;
        float fov = camera instanceof PerspectiveCamera ? ((PerspectiveCamera) camera).fieldOfView : BASE_FOV;
        float halfV = fov * 0.5f * MathUtils.degreesToRadians;
        if (camera.viewportHeight > 0.0f && camera.viewportWidth > 0.0f && camera.viewportWidth < camera.viewportHeight) {
            // Portrait: the horizontal field is the narrower one.
            halfV = (float) Math.atan(Math.tan(halfV) * camera.viewportWidth / camera.viewportHeight);
        }
        return radius / (float) Math.sin(halfV);
    }

    /** Recentres the camera on the object's world bounds, framing it. */
    public void runFocusFurniture(final BasicObj object) {
        recenter(object.getWorldBoundingBox());
    }

    /** Recentres the camera on bounds, keeping its angles; nothing happens for empty bounds. */
    public void recenter(final BoundsAccumulator bounds) {
        if (!bounds.isValid()) {
            return;
        }
        final Point3D center = bounds.getCenter();
        final float distance = Math.max(trackball.minDistance, fitDistance(bounds));
        trackball.maxDistance = Math.max(trackball.maxDistance, distance * 2.0f);
        if (animator.getAnimationCamMode() == CameraAnimator.AnimationCamMode.NONE) {
            trackball.target.set(center);
            trackball.distance = distance;
            trackball.apply(camera);
        } else {
            animator.animateTo(center, distance, trackball.yaw, trackball.pitch);
        }
    }

    // User input

    public void touchDown() {
        if (!blocked) {
            animator.stop();
            trackball.touchDown();
        }
    }

    /** Orbits by a drag of (dx, dy) pixels over delta seconds. */
    public void touchDragged(final float dx, final float dy, final float delta) {
        if (!blocked) {
            trackball.drag(dx, dy, delta);
            trackball.apply(camera);
        }
    }

    public void touchUp() {
        trackball.touchUp();
    }

    /** Zooms in (positive amount) or out. */
    public void zoom(final float amount) {
        if (!blocked) {
            trackball.zoom(amount);
            trackball.apply(camera);
        }
    }

    /** Moves animations and the trackball's inertia on by delta seconds, and places the camera. */
    public void update(final float delta) {
        animator.update(delta);
        trackball.update(delta);
        trackball.apply(camera);
    }
}
