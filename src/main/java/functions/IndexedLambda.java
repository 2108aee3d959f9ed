package functions;

import app.compare.DimensionComponent;
import app.math.Point3D;
import app.model.EditableItem;
import streams.Condition;
import streams.Reducer;

/**
 * A step of DimensionComponent's measure, chosen by its kind.
 * Kind 10 (condition): the item has dimensions (DimensionComponent.matchesDimensions).
 * Kind 11 (reducer): adds the point to the running sum (a Point3D changed in place).
 * Kinds 12, 13, 14 (reducers): the sum of two floats (DimensionComponent.addBoxed,
 * addBoxedValues, addBoxedFloats).
 */
public final class IndexedLambda implements Condition, Reducer {
    public final int kind;

    public IndexedLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object value) {
        if (kind == 10) {
            return DimensionComponent.matchesDimensions((EditableItem) value);
        }
        throw new IllegalStateException("Not a condition: kind " + kind);
    }

    @Override
    public Object combine(final Object result, final Object value) {
        switch (kind) {
            case 11:
                return ((Point3D) result).add((Point3D) value);
            case 12:
                return DimensionComponent.addBoxed((Float) result, (Float) value);
            case 13:
                return DimensionComponent.addBoxedValues((Float) result, (Float) value);
            case 14:
                return DimensionComponent.addBoxedFloats((Float) result, (Float) value);
            default:
                throw new IllegalStateException("Not a reducer: kind " + kind);
        }
    }
}
