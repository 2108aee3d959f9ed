/*
 * Compares boxed Float stream values with a fixed threshold f. Kind 0 keeps values strictly below
 * f and any other kind keeps values strictly above, so a value equal to f passes neither.
 */
package app.compare;

import streams.Condition;

public final class FloatPredicate implements Condition {
    public final int kind;
    public final float f;

    @Override
    public boolean test(final Object v) {
        final Float s = (Float) v;
        switch (kind) {
            case 0:
                return DimensionComponent.isBelow(f, s);
            default:
                return DimensionComponent.isAbove(f, s);
        }
    }

    public FloatPredicate(final float f, final int kind) {
        this.kind = kind;
        this.f = f;
    }
}
