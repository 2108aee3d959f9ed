package app.dimension;

import com.talrerel.toolbox.editiontools.component_manager.Component;

import app.bounds.BoundsAccumulator;
import app.math.Point3D;
import app.measure.MeasureKeys;
import app.measure.MeasureSettings;

/**
 * What a furniture keeps about its dimensions: how they are shown, the extent added in overall
 * mode (in the settings' unit), and the box measured for it, in world millimetres.
 */
public class ComponentData implements Component {
    public final MeasureSettings settings;
    public final Point3D extent = new Point3D();
    public final BoundsAccumulator box = new BoundsAccumulator();
    private boolean enabled = true;

    public ComponentData(final MeasureSettings settings) {
        this.settings = settings;
    }

    /** The measured box, as the dimension display folds it in. */
    public BoundsAccumulator describe() {
        return box;
    }

    @Override
    public int getTypeId() {
        return MeasureKeys.MEASURE;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled && settings.enabled;
    }

    @Override
    public void dispose() {
        box.reset();
    }
}
