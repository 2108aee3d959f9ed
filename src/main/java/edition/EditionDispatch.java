package edition;

import app.room.Matcher;
import math.transform.MatrixValue;

/** The default branches of the scene's dispatching matchers. */
public final class EditionDispatch {
    private EditionDispatch() {
    }

    /** Hands a matrix to the applier; true once applied, false for any other value. */
    public static boolean dispatchEdition(EditionApplier applier, Object input) {
        if (!(input instanceof MatrixValue)) {
            return false;
        }
        applier.applyEdition((MatrixValue) input);
        return true;
    }

    /**
     * Matches input against target: through target's own test when it is a matcher, else by
     * equality.
     */
    public static boolean dispatch(Object target, Object input) {
        if (target instanceof Matcher) {
            return ((Matcher) target).matches(input);
        }
        return target == null ? input == null : target.equals(input);
    }
}
