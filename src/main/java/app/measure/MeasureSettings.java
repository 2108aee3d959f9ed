package app.measure;

import app.dimension.MeasureUnit;
import app.math.Point3D;

/**
 * How a furniture's dimensions are shown: the unit, and in it the size to show instead of the
 * measured one (zero to measure), the offset of the labels and the margin added around the
 * measured box.
 */
public class MeasureSettings {
    public boolean enabled = true;
    public MeasureUnit unit = MeasureUnit.METRIC_CM;
    public final Point3D size = new Point3D();
    public final Point3D offset = new Point3D();
    public final Point3D margin = new Point3D();
}
