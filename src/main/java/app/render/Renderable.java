package app.render;

import com.badlogic.gdx.utils.Disposable;

/**
 * Something the engine draws and frees when it leaves the scene.
 */
public interface Renderable extends Disposable {
}
