package math.transform;

import vectors.Point3D;
import vectors.Vector32;
import matrices.Identity;

public abstract class Transform {
    public static final Identity SHARED_INSTANCE = new Identity();

    public final Vector32 transformOrigin(Point3D point3D) {
        // Only works when this is a MatrixValue; otherwise it throws ClassCastException. Indices
        // 12–14 are the translation of a 4×4 array.
        MatrixValue matrixValue = (MatrixValue)this;
        return point3D.set(matrixValue.values[12], matrixValue.values[13], matrixValue.values[14]);
    }

    /**
     * Writes into the given point and returns it.
     */
    public final Vector32 transformPosition(Point3D point3D) {
        return point3D.set(this.getX(), this.getY(), this.getZ());
    }

    public abstract float getX();

    public abstract float getY();

    public abstract float getZ();
}
