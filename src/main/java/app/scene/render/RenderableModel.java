/*
 * Bundles a loaded model for rendering. It holds the objects of the given set, the scene it came
 * from, transforms built from the model data, and three matrices taken from the first three
 * transform entries, plus the data's pivots and bounds. dispose releases each object and then the
 * scene.
 */
package app.scene.render;

import com.badlogic.gdx.math.Matrix4;

import app.assets.AssetReference;
import app.collections.FlagSet;
import app.gdx.GdxObject;
import app.gdx.GdxScene;
import app.loader.ModelData;
import app.render.Renderable;
import app.render.Transforms;
import app.scene.Scene;

import java.util.NoSuchElementException;

public final class RenderableModel implements Renderable {
    public final FlagSet objects;
    public final FlagSet matrices;
    public final FlagSet pivots;
    public final FlagSet bounds;
    public final GdxScene scene;
    public final Transforms transforms;

    public RenderableModel(final AssetReference asset, final FlagSet set, final Scene source, final ModelData modelData) {
        this.objects = new FlagSet();
        this.matrices = new FlagSet(3);
        this.objects.addAll(set);
        final String fileName = asset.fileName;
        // The source must be a GdxScene, or the cast throws ClassCastException.
        this.scene = (GdxScene) source;
        this.transforms = new Transforms(modelData.b);
        // Each matrix is a new Matrix4 built from an entry, so later changes to these matrices
        // leave the transforms untouched; the transforms need at least three entries.
        for (int i = 0; i < 3; ++i) {
            this.matrices.add(new Matrix4(this.transforms.entries[i].matrix));
        }
        this.pivots = modelData.pivots;
        this.bounds = modelData.bounds;
    }

    @Override
    public final void dispose() {
        final FlagSet objects = this.objects;
        for (int i = 0; i < objects.size; ++i) {
            if (i >= objects.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            ((GdxObject) objects.items[i]).dispose();
        }
        this.scene.dispose();
    }
}
