/*
 * Base for objects that write a position into a caller-supplied Point3D, either from subclass
 * coordinate accessors or from matrix translation elements.
 */
package math.transform;

import app.math.Point3D;
import com.badlogic.gdx.math.Quaternion;

public abstract class Transform {
    public static final Quaternion SHARED_INSTANCE = new Quaternion();

    public final Point3D transformOrigin(Point3D point3D) {
        // Valid only when this object is a MatrixValue, otherwise ClassCastException; elements 12,
        // 13 and 14 become x, y and z.
        MatrixValue matrixValue = (MatrixValue) (Object) this;
        return point3D.set(matrixValue.values[12], matrixValue.values[13], matrixValue.values[14]);
    }

    public final Point3D transformPosition(Point3D point3D) {
        return point3D.set(this.getX(), this.getY(), this.getZ());
    }

    public abstract float getX();

    public abstract float getY();

    public abstract float getZ();
}
