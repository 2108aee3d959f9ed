/*
 * Switch lookup tables indexed by ordinal for Mode3d and for BaseCapture.CaptureType, built once
 * in static initialisation. WHITEPAGE_EDITOR maps to case 1 and ERASER to 2; USER maps to 1 and
 * WHITEPAGE to 2; every other constant keeps 0, the default case. Each assignment catches
 * NoSuchFieldError so a missing constant only leaves its own slot at 0.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;

public abstract class Mode3dSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$Mode3d;
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$environments$captures$BaseCapture$CaptureType;

    static {
        int[] modes = new int[Mode3d.values().length];
        try {
            modes[Mode3d.WHITEPAGE_EDITOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[Mode3d.ERASER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$Mode3d = modes;
        // The capture table is sized from CaptureType, independent of the Mode3d table above.
        int[] captureTypes = new int[BaseCapture.CaptureType.values().length];
        try {
            captureTypes[BaseCapture.CaptureType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureTypes[BaseCapture.CaptureType.WHITEPAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$environments$captures$BaseCapture$CaptureType = captureTypes;
    }
}
