/*
 * Holds the per-entity settings that DimensionComponent.create reads: whether measuring is on, the
 * configured size and its unit, and offset, margin and initial size vectors.
 */
package app.compare;

import com.talrerel.toolbox.editiontools.component_manager.ComponentSettings;

import app.dimension.MeasureUnit;
import app.math.Point3D;

public final class EditionSettings extends ComponentSettings {

    public EditionSettings() {
        // Passes the registered DimensionComponent type id, so these settings belong to that
        // component type.
        super(DimensionComponent.typeId);
    }

    public boolean enabled = true;
    /**
     * Starts at zero. When no item is found, this makes create return an empty view.
     */
    public final Point3D size = new Point3D(0.0f, 0.0f, 0.0f);
    public final Point3D offset = new Point3D(0.0f, 0.0f, 0.0f);
    public final Point3D margin = new Point3D(0.0f, 0.0f, 0.0f);
    /** The size the object had when it was placed, in the same unit as size. */
    public final Point3D initialSize = new Point3D(0.0f, 0.0f, 0.0f);
    public MeasureUnit unit = MeasureUnit.METRIC_CM;

    public static boolean isEnabled(final EditionSettings settings) {
        return settings.enabled;
    }

    public static Point3D getSize(final EditionSettings settings) {
        return settings.size;
    }

    public static MeasureUnit getUnit(final EditionSettings settings) {
        return settings.unit;
    }

}
