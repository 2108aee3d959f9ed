package app.scene;

import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Disposable;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;

import java.util.Iterator;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;

/**
 * The scene graph: its root objects, each the top of a tree of scene objects. It picks with rays
 * and measures what it holds.
 */
public class Scene implements Iterable<BasicObj>, Disposable {
    public final FlagSet<BasicObj> roots = new FlagSet<>();

    /** Adds root as a tree of the scene; a root already in it stays once. */
    public void add(final BasicObj root) {
        if (!roots.contains(root)) {
            roots.add(root);
        }
    }

    /** Takes root's tree out of the scene, leaving the objects as they are. */
    public boolean remove(final BasicObj root) {
        return roots.remove(root);
    }

    @Override
    public Iterator<BasicObj> iterator() {
        return roots.iterator();
    }

    /** The objects the ray hits, nearest first. */
    public Referencer.Ticket pick(final Ray ray, final boolean longClick) {
        return Referencer.pick(ray, longClick, roots.toArrayCopy(new BasicObj[0]));
    }

    /** The world bounds of every shown tree of the scene. */
    public BoundsAccumulator getWorldBoundingBox() {
        final BoundsAccumulator box = new BoundsAccumulator();
        for (final BasicObj root : roots) {
            if (root.isShown()) {
                box.extend(root.getWorldBoundingBox());
            }
        }
        return box;
    }

    /** Destroys every tree of the scene. */
    @Override
    public void dispose() {
        for (final Object root : roots.toArrayCopy()) {
            ((BasicObj) root).remove();
        }
        roots.clear();
    }
}
