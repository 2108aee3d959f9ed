/*
 * Builds an ordinal-indexed table giving VIEWER 1, AR 2 and SERVER_DEFAULT 3; every other constant
 * stays 0. Each assignment is guarded separately, so a missing constant leaves only its own slot
 * at 0.
 */
package app.home;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

/**
 * Maps {@link Mode3d} constants to switch indexes.
 */
public abstract class Mode3dSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$Mode3d;

    static {
        int[] is = new int[Mode3d.values().length];
        try {
            is[Mode3d.VIEWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Mode3d.AR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Mode3d.SERVER_DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$Mode3d = is;
    }
}
