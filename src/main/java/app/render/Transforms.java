package app.render;

import com.badlogic.gdx.math.Matrix4;

import app.collections.FlagSet;

/**
 * The transforms of a model's nodes, each copied from the model data.
 */
public final class Transforms {
    /** One transform. */
    public static final class Entry {
        public final Matrix4 matrix;

        public Entry(final Matrix4 matrix) {
            this.matrix = matrix;
        }
    }

    public final Entry[] entries;

    /** The entries of matrices (Matrix4), in order. */
    public Transforms(final FlagSet matrices) {
        entries = new Entry[matrices.size];
        for (int i = 0; i < matrices.size; i++) {
            entries[i] = new Entry(new Matrix4((Matrix4) matrices.items[i]));
        }
    }
}
