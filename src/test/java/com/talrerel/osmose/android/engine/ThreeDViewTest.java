package com.talrerel.osmose.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bootstrap2.GameApp;
import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.dorraren.ControllerOperation;
import app.room.Furniture2;
import app.scene2.FocusController;
import app.visualization.VisualizationArFragment;
import assets.AssetLoadException;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraAnimator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.EventHub;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import rendering.SceneView;
import rendering.Visualizer;

/**
 * The configurator's 3D view: when its GL surface is created, each furniture of the configurator
 * (here the wardrobe and its duplicate) becomes a furniture of the engine's scene, its model read by
 * the asset loader from the file downloaded with the documents (building the model's meshes needs
 * GL, which Robolectric lacks, so they stay without one); given their models' bounds, they stand
 * side by side, and a tap on the second one picks it through the scene and selects it in the
 * configurator.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDViewTest {
    @Test
    public void eachFurnitureIsLoadedAndATapSelectsOne() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ControllerOperation router = screen.router;
            screen.button(ConfiguratorButton.DUPLICATE).performClick();
            List<Long> ids = new ArrayList<>();
            router.configurationStore.selection.project.allConfigurations().forEach(it -> ids.add(it.instanceId()));
            GameApp surface = ScreenshotTest.surface(screen);
            SceneView scene = visualizer(screen).getView();

            assertEquals(ids, new ArrayList<>(scene.getFurnitures().keySet()));
            EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
            assertSame(scene.getFurnitures().get(ids.get(1)), hub.find(ids.get(1)));
            String model = Model.files().filePathOrUrl(DataLayer.Companion.getDocumentData()
                .findDocuments("furniture", Set.of("model"), Set.of(1L)).get(0));
            assertTrue(model, new File(model).isFile());
            AssetLoadException noGl = (AssetLoadException) ShadowLog.getLogsForTag("SceneView").get(0).throwable;
            assertEquals(model, noGl.request.path);

            tap(screen, surface, 1);
            assertEquals(List.of(ids.get(1)), router.configurationStore.selection.configurationIds);
        }
    }

    /**
     * A tap on the middle of the furniture at each index of the configurator's 3D view, once the
     * furnitures have their models' bounds (1 m wide, as their meshes would give them), the next
     * frame has laid them out side by side, and the surface has given the camera (800x600).
     */
    public static void tap(ConfiguratorScreen screen, GameApp surface, int... indexes) throws Exception {
        Visualizer visualizer = visualizer(screen);
        for (Furniture2 furniture : visualizer.getView().getFurnitures().values()) {
            furniture.model = new SimpleObj(furniture);
            furniture.model.setModelBounds(new BoundingBox(new Vector3(0f, 0f, -0.6f), new Vector3(1f, 2f, 0f)));
        }
        // Before the surface gives the camera, the frame draws nothing.
        surface.render();
        // Its frustum is computed by gdx's native library, not loaded here: the camera updates
        // its matrices without it.
        PerspectiveCamera camera = new PerspectiveCamera(67f, 800f, 600f) {
            @Override
            public void update() {
                update(false);
                invProjectionView.set(combined).inv();
            }
        };
        CameraManipulator manipulator = new CameraManipulator(camera);
        manipulator.setAnimationCamMode(CameraAnimator.AnimationCamMode.NONE);
        manipulator.recenter(visualizer.getScene().getWorldBoundingBox());
        visualizer.getView().getContext().manipulator = manipulator;
        visualizer.getView().getViewport().manipulator = manipulator;

        for (int index : indexes) {
            Vector3 tap = camera.project(new Vector3(index + 0.5f, 1f, -0.3f), 0f, 0f, 800f, 600f);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) tap.x, (int) (600f - tap.y), 0, 0);
            input.touchUp((int) tap.x, (int) (600f - tap.y), 0, 0);
            Catalogue.settle();
        }
    }

    /**
     * The wardrobe's model as the asset loader would read it (its meshes need GL): an instance with
     * the named materials, on its structure's object under the furniture, where the scene puts it.
     */
    public static ModelInstance model(ConfiguratorScreen screen, String... materials) {
        Furniture2 furniture = visualizer(screen).getView().getFurnitures().get(screen.configuration.instanceId());
        ModelInstance instance = new ModelInstance(new com.badlogic.gdx.graphics.g3d.Model());
        for (String material : materials) {
            instance.materials.add(new Material(material));
        }
        new SimpleObj(furniture.findChildById(PartInstance.FURNITURE_LINK_ID)).setInstance(instance);
        return instance;
    }

    /** The focus of the configurator's 3D scene, as the engine's commands look it up. */
    public static FocusController focus(ConfiguratorScreen screen) {
        return (FocusController) visualizer(screen).getView().getContext().controllers.get(FocusController.class);
    }

    /** The visualizer of the libGDX fragment that the configurator put in its 3D container. */
    private static Visualizer visualizer(ConfiguratorScreen screen) {
        return ((VisualizationArFragment) FragmentManager.findFragment(
            ((ViewGroup) screen.activity.findViewById(R.id.fragment_visualization_3d)).getChildAt(0))).getVisualizer();
    }
}
