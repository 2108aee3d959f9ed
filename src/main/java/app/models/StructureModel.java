package app.models;

import com.badlogic.gdx.utils.Array;

import app.assets.AssetReference;
import app.collections.FlagSet;
import app.loading.AssetLoader;
import app.math.Point3D;

/**
 * A structure file of a cupboard door (read as JSON by the AssetLoader): its nodes, each a box
 * part at a position, and the name of the handle that goes with it.
 */
public class StructureModel implements AssetLoader.Located {
    /** One box part of a structure: its name, the position of its centre and its size. */
    public static class Node {
        public String name;
        public float x;
        public float y;
        public float z;
        public float width;
        public float height;
        public float depth;

        public Node() {
        }

        public Node(final Node other) {
            this.name = other.name;
            this.x = other.x;
            this.y = other.y;
            this.z = other.z;
            this.width = other.width;
            this.height = other.height;
            this.depth = other.depth;
        }
    }

    /** The file this structure was read from; set by the AssetLoader. */
    public AssetReference asset;
    public Array<Node> nodes = new Array<>();
    /** The handle of the structure, null when it has none. */
    public String handle;

    @Override
    public void locate(final AssetReference reference) {
        this.asset = reference;
    }

    /** Copies of the nodes, moved by offset. */
    public static FlagSet collectParts(final Array<Node> nodes, final Point3D offset) {
        final FlagSet parts = new FlagSet();
        if (nodes == null) {
            return parts;
        }
        for (final Node node : nodes) {
            final Node part = new Node(node);
            part.x += offset.x;
            part.y += offset.y;
            part.z += offset.z;
            parts.add(part);
        }
        return parts;
    }

    /** The size of the box around all parts; zero without parts. */
    public static Point3D computeSize(final FlagSet parts) {
        if (parts == null || parts.size == 0) {
            return new Point3D(0.0f, 0.0f, 0.0f);
        }
        final Point3D min = new Point3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        final Point3D max = new Point3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (final Object item : parts) {
            final Node node = (Node) item;
            min.set(Math.min(min.x, node.x - node.width / 2.0f), Math.min(min.y, node.y - node.height / 2.0f),
                    Math.min(min.z, node.z - node.depth / 2.0f));
            max.set(Math.max(max.x, node.x + node.width / 2.0f), Math.max(max.y, node.y + node.height / 2.0f),
                    Math.max(max.z, node.z + node.depth / 2.0f));
        }
        return max.sub(min);
    }
}
