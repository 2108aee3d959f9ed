package graphics;

import com.badlogic.gdx.graphics.Camera;

/** What a render pass draws through: the view's camera. */
public interface ResourceSource {
  Camera getCamera();
}
