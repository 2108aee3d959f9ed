package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.animator.InnerAnimator;

import app.math.Point3D;

/**
 * Moves a trackball's orbit (target, distance, angles) smoothly to a destination.
 */
public class CameraAnimator extends InnerAnimator {
    /** How the camera moves when it is asked to focus something. */
    public enum AnimationCamMode {
        /** The camera does not move on its own. */
        NONE,
        /** The camera turns to the new target and keeps its distance and angles. */
        TARGET_ONLY,
        /** The camera frames the new target: target, distance and angles. */
        FULL
    }

    /** Seconds a focus animation lasts. */
    public static final float DURATION = 0.5f;

    private final TrackballManipulator trackball;
    private AnimationCamMode animationCamMode = AnimationCamMode.FULL;

    private final Point3D fromTarget = new Point3D();
    private final Point3D toTarget = new Point3D();
    private float fromDistance;
    private float toDistance;
    private float fromYaw;
    private float toYaw;
    private float fromPitch;
    private float toPitch;

    public CameraAnimator(final TrackballManipulator trackball) {
        this.trackball = trackball;
    }

    public AnimationCamMode getAnimationCamMode() {
        return animationCamMode;
    }

    public void setAnimationCamMode(final AnimationCamMode animationCamMode) {
        this.animationCamMode = animationCamMode;
    }

    /**
     * Animates the orbit to target at distance, with the given angles in degrees. In TARGET_ONLY
     * mode only the target moves; in NONE mode nothing does.
     */
    public void animateTo(final Point3D target, final float distance, final float yaw, final float pitch) {
        if (animationCamMode == AnimationCamMode.NONE) {
            return;
        }
        fromTarget.set(trackball.target);
        fromDistance = trackball.distance;
        fromYaw = trackball.yaw;
        fromPitch = trackball.pitch;
        toTarget.set(target);
        if (animationCamMode == AnimationCamMode.FULL) {
            toDistance = distance;
            toYaw = fromYaw + shortestTurn(fromYaw, yaw);
            toPitch = pitch;
        } else {
            toDistance = fromDistance;
            toYaw = fromYaw;
            toPitch = fromPitch;
        }
        start(DURATION);
    }

    private static float shortestTurn(final float from, final float to) {
        float turn = (to - from) % 360.0f;
        if (turn > 180.0f) {
            turn -= 360.0f;
        } else if (turn < -180.0f) {
            turn += 360.0f;
        }
        return turn;
    }

    @Override
    protected void apply(final float alpha) {
        trackball.target.set(fromTarget.x + (toTarget.x - fromTarget.x) * alpha,
                fromTarget.y + (toTarget.y - fromTarget.y) * alpha,
                fromTarget.z + (toTarget.z - fromTarget.z) * alpha);
        trackball.distance = fromDistance + (toDistance - fromDistance) * alpha;
        trackball.yaw = fromYaw + (toYaw - fromYaw) * alpha;
        trackball.pitch = fromPitch + (toPitch - fromPitch) * alpha;
    }
}
