package measure;

import com.talrerel.toolbox.editiontools.component_manager.Entity;

import app.bounds.BoundsAccumulator;
import app.compare.EditionSettings;
import app.math.Point3D;
import boxes.DimensionBox;

/** Shows the entity's dimensions as a box; without a box (disabled settings) it shows nothing. */
public class BoxDimensionView extends DimensionView {
    public final DimensionBox box;

    public BoxDimensionView(final Entity entity, final EditionSettings settings, final DimensionBox box) {
        super(entity, settings);
        this.box = box;
    }

    /** The size shown; zero without a box. */
    public Point3D getSize() {
        return box == null ? new Point3D() : new Point3D(box.size);
    }

    /** The world bounds of the box; empty without a box. */
    public BoundsAccumulator getBoundingBox() {
        return box == null ? new BoundsAccumulator() : box.bounds.copy();
    }
}
