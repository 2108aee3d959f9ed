package assets;

import com.badlogic.gdx.utils.Disposable;

/**
 * Something the asset managers load and count references to; it frees what it holds when the
 * last reference goes.
 */
public interface Asset extends Disposable {
}
