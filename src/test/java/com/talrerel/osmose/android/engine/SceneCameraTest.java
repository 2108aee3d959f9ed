package com.talrerel.osmose.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.scene.Scene;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraAnimator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import dimensions.DimensionDisplay;
import org.junit.Test;

/**
 * The 3D view's logic that needs no GL, on a libGDX camera and the project's scene graph: a tap
 * picks the nearest object its ray meets, the camera orbits, zooms within its limits and recentres
 * on an object's bounds, and dimension labels are written as the code says.
 */
public class SceneCameraTest {
    @Test
    public void tapOrbitZoomRecenterAndLabels() {
        ComposedObj furniture = new ComposedObj(null);
        SimpleObj front = box(furniture, 0f);
        SimpleObj back = box(furniture, -3f);
        Scene scene = new Scene();
        scene.add(furniture);
        // The frustum, kept only to cull what is drawn, is computed by gdx's native library, which
        // is not loaded here: the camera updates its matrices without it.
        PerspectiveCamera camera = new PerspectiveCamera(67f, 800f, 600f) {
            @Override
            public void update() {
                update(false);
            }
        };
        CameraManipulator manipulator = new CameraManipulator(camera);
        manipulator.setAnimationCamMode(CameraAnimator.AnimationCamMode.NONE);

        // Recenter: the camera frames the furniture's bounds and looks at their centre.
        manipulator.runFocusFurniture(furniture);
        Vector3 centre = new Vector3(0f, 0.5f, -2f);
        assertEquals(centre, manipulator.getTrackballManipulator().target.toVector());
        float distance = camera.position.dst(centre);
        assertEquals(manipulator.fitDistance(furniture.getWorldBoundingBox()), distance, 0.01f);
        assertTrue(camera.position.cpy().mulAdd(camera.direction, distance).epsilonEquals(centre, 0.01f));

        // Tap the middle of the view (its ray goes from the camera along its direction): the ray
        // meets both boxes, the front one first.
        manipulator.getTrackballManipulator().pitch = 0f;
        manipulator.update(0f);
        Referencer.Ticket ticket = scene.pick(new Ray(camera.position.cpy(), camera.direction.cpy()), false);
        assertEquals(2, ticket.entries.size());
        assertSame(front, ticket.object().getIntersectedObj());
        assertSame(back, ticket.entries.get(1).getIntersectedObj());

        // Orbit: a drag of 360 px turns the camera by 90° around the target.
        manipulator.touchDown();
        manipulator.touchDragged(-360f, 0f, 0.1f);
        manipulator.touchUp();
        assertEquals(90f, manipulator.getTrackballManipulator().yaw, 0.01f);
        assertEquals(0f, camera.direction.z, 0.01f);
        // Zoom: never nearer than the minimum distance.
        manipulator.zoom(50f);
        assertEquals(0.5f, camera.position.dst(manipulator.getTrackballManipulator().target.toVector()), 0.01f);

        assertEquals("1.2", DimensionDisplay.format(1.2345f));
        assertEquals("80.0", DimensionDisplay.format(80f));
        assertTrue(scene.getWorldBoundingBox().isValid());
    }

    /** A 1 m box standing on the floor, its front face at z. */
    private static SimpleObj box(ComposedObj parent, float z) {
        SimpleObj box = new SimpleObj(parent);
        box.setModelBounds(new BoundingBox(new Vector3(-0.5f, 0f, z - 1f), new Vector3(0.5f, 1f, z)));
        return box;
    }
}
