/*
 * Maps Point3D stream values through the matrix m, calling DimensionComponent.transformWorld for
 * kind 0 and transformCentered for any other kind. Either way, the incoming point is multiplied in
 * place and returned.
 */
package app.compare;

import math.transform.MatrixValue;
import streams.Mapper;
import app.math.Point3D;

public final class IndexedFunction implements Mapper {
    public final int kind;
    public final MatrixValue m;

    @Override
    public Object apply(final Object v) {
        final Point3D pt = (Point3D) v;
        switch (kind) {
            case 0:
                return DimensionComponent.transformWorld(m, pt);
            default:
                return DimensionComponent.transformCentered(m, pt);
        }
    }

    public IndexedFunction(final MatrixValue m, final int kind) {
        this.kind = kind;
        this.m = m;
    }
}
