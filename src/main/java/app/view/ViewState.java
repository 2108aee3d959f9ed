package app.view;

import com.badlogic.gdx.graphics.Camera;

/**
 * The camera the scene is seen through at one update: what the presenters lay their labels and
 * lines out for.
 */
public class ViewState {
    public final Camera camera;

    public ViewState(final Camera camera) {
        this.camera = camera;
    }
}
