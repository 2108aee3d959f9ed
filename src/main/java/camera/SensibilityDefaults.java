package camera;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.TrackballManipulator;

/**
 * The sensibility of a new trackball: a quarter degree per pixel, a tenth of the distance per zoom
 * step, and a turn that keeps 5% of its speed after one second.
 */
public final class SensibilityDefaults {
    public static final TrackballManipulator.Sensibility sensibility =
            new TrackballManipulator.Sensibility(0.25f, 0.1f, 0.05f);

    private SensibilityDefaults() {
    }
}
