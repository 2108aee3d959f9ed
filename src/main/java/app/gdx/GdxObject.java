package app.gdx;

import com.badlogic.gdx.utils.Disposable;

/**
 * A libGDX object the engine made for a model (a model instance, a mesh, a texture) and frees
 * with it.
 */
public interface GdxObject extends Disposable {
}
