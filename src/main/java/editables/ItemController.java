package editables;

import app.collections.FlagSet;

/** The controller of an editable item that has geometry: the item's vertices under its id. */
public class ItemController implements app.model.ItemController {
    /** The geometry of an item: its id and its vertices (Point3D), in the item's space. */
    public static final class Geometry {
        public final String id;
        public final FlagSet vertices;

        public Geometry(final String id, final FlagSet vertices) {
            this.id = id;
            this.vertices = vertices;
        }
    }

    public final Geometry geometry;

    public ItemController(final Geometry geometry) {
        this.geometry = geometry;
    }
}
