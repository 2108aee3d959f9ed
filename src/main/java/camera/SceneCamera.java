package camera;

/**
 * The camera of the whole scene's view, as opposed to one furniture's.
 */
public class SceneCamera extends Camera {
    public SceneCamera(final com.badlogic.gdx.graphics.Camera camera) {
        super(camera);
    }
}
