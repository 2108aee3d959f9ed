package app.measure;

import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/**
 * The component type under which a furniture keeps how its dimensions are shown.
 */
public final class MeasureKeys {
    /** Type id of the measure component; no system creates it, the furniture's loader adds it. */
    public static final int MEASURE = SplashStateMapping.registerType(null);

    private MeasureKeys() {
    }
}
