package app.gdx;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

import app.collections.FlagSet;
import app.scene.Scene;

/**
 * The scene drawn by libGDX: the model instances of its shown objects, lit by its environment.
 */
public class GdxScene extends Scene {
    public final Environment environment = new Environment();

    public GdxScene() {
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1.0f));
    }

    /** The instances to draw: those of the shown simple objects, placed at their world matrix. */
    public FlagSet<ModelInstance> collectInstances() {
        final FlagSet<ModelInstance> instances = new FlagSet<>();
        for (final BasicObj root : roots) {
            for (final Object object : root.subtree()) {
                if (object instanceof SimpleObj) {
                    final SimpleObj simple = (SimpleObj) object;
                    if (simple.instance != null && simple.isShown()) {
                        simple.instance.transform.set(simple.getMatrix()).translate(simple.instanceOffset.toVector());
                        instances.add(simple.instance);
                    }
                }
            }
        }
        return instances;
    }

    /** Draws the scene as camera sees it. */
    public void render(final ModelBatch batch, final Camera camera) {
        batch.begin(camera);
        for (final ModelInstance instance : collectInstances()) {
            batch.render(instance, environment);
        }
        batch.end();
    }
}
